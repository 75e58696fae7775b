package com.lansanex.xiaoguan.toc.toc.views.account

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialog
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AIAgentEditAct : BaseComponentActivity() {
    private val vm: AIAgentEditViewModel = AIAgentEditViewModel(this)

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the composables must handle the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A missing id reads as 0.
        vm.id = intent.getLongExtra("id", 0)
        vm.isEdit = intent.getBooleanExtra("is_edit",false)
        // API 33 added the typed getParcelableExtra overload. Older versions only have the untyped
        // one.
        val model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ai_agent", AIAgent::class.java)
        } else {
            intent.getParcelableExtra("ai_agent")
        }
        // Without an ai_agent extra, the view model keeps its own default agent.
        if(model!=null){
            vm.currentAgentForEdit = model
        }
        setContent {
            YiBoInputMethodTheme {
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            AIAgentEditContent(
                                vm = vm,
                                onTapBack = { finish() },
                                onTapHint = { vm.getChatServiceAiContent() },
                                onTapSave = {
                                    onTapSave()
                                }
                            )
                        }
                        // The loading dialog is drawn over the content only while showDialog is
                        // true.
                        if (vm.showDialog) LoadingDialog()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fields are checked in order. The first blank or invalid one shows its toast and returns, so
     * no request is sent.
     */
    fun onTapSave(){
        if(vm.option_name.isNullOrBlank()){
            showToast(baseContext, "请输入名称")
            return
        }
        if(vm.name.isNullOrBlank()){
            showToast(baseContext, "请输入补充要点")
            return
        }
        if(vm.content.isNullOrBlank()){
            showToast(baseContext, "请输入角色设定描述")
            return
        }
        // The sort text must parse as an Int here, because both request builders below unwrap
        // vm.sort?.toInt() with !! and would throw otherwise.
        if(vm.sort.isNullOrBlank() || vm.sort?.toIntOrNull()==null){
            showToast(baseContext, "请输入排序编号")
            return
        }
        // chat_type comes from the option at the selected index, so aiAgentSelectedIndex must stay
        // within aiAgentOptions or this throws.
        vm.chat_type = vm.aiAgentOptions[vm.aiAgentSelectedIndex.value.toInt()].type
        if(vm.isEdit){
            // An edit sends the existing id. Status goes out as 1 when enabled and 2 otherwise.
            TocServiceCreator.create(TocApiIndexService::class.java)
                .editChatService(
                    id = vm.id,
                    option_name = vm.option_name,
                    name = vm.name,
                    content = vm.content,
                    content_two = vm.content_two,
                    sort = vm.sort?.toInt()!!,
                    status = if(vm.status) 1 else 2,
                    chat_type = vm.chat_type
                ).enqueue(object : Callback<TocNetBaseResponse<String>> {
                    override fun onResponse(call: Call<TocNetBaseResponse<String>>, response: Response<TocNetBaseResponse<String>>) {
                        // Success is judged only by a non-null data field. The server msg is shown
                        // in both branches, whatever the HTTP status.
                        if (response.body()?.data != null) {
                            showToast(baseContext, response.body()?.msg)
                            // Waits one second so the toast stays visible, then finishes on the
                            // main dispatcher, because finish() belongs on the UI thread.
                            GlobalScope.launch {
                                delay(1000)
                                MainScope().launch {
                                    finish()
                                }
                            }
                        } else {
                            showToast(baseContext, response.body()?.msg)
                        }
                    }
                    override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                        // A failure with no message shows an empty toast.
                        showToast(baseContext, t.message ?: "")
                    }
                })
        }else{
            // An add sends the same fields without an id.
            TocServiceCreator.create(TocApiIndexService::class.java)
                .addChatService(
                    option_name = vm.option_name,
                    name = vm.name,
                    content = vm.content,
                    content_two = vm.content_two,
                    sort = vm.sort?.toInt()!!,
                    status = if(vm.status) 1 else 2,
                    chat_type = vm.chat_type
                ).enqueue(object : Callback<TocNetBaseResponse<String>> {
                    override fun onResponse(call: Call<TocNetBaseResponse<String>>, response: Response<TocNetBaseResponse<String>>) {
                        if (response.body()?.data != null) {
                            showToast(baseContext, response.body()?.msg)
                            GlobalScope.launch {
                                delay(1000)
                                MainScope().launch {
                                    finish()
                                }
                            }
                        } else {
                            showToast(baseContext, response.body()?.msg)
                        }
                    }
                    override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                        showToast(baseContext, t.message ?: "")
                    }
                })
        }

    }

    companion object {
        val TAG = "AIAgentEditAct"
    }
}
