/*
 * Screen for creating or editing an AI agent entry. onCreate copies the intent's id, edit flag and
 * optional AIAgent parcelable into the view model before any UI is composed. The Compose tree
 * reads and edits that same view model, and its save callback leads back to onTapSave. onTapSave
 * validates the form fields and sends either an edit or an add request, closing the screen after a
 * successful reply.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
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
    /**
     * Built during construction with the activity itself, so it exists before onCreate fills it
     * from the intent.
     */
    private val vm: AIAgentEditViewModel = AIAgentEditViewModel(this)

    /**
     * After the default back handling runs, finish() is called explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing goes edge to edge, so the Scaffold below adds systemBarsPadding to keep content
        // clear of the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Absent extras fall back to id 0 and is_edit false, which puts the screen in create mode.
        vm.id = intent.getLongExtra("id", 0)
        vm.isEdit = intent.getBooleanExtra("is_edit",false)
        // The typed getParcelableExtra overload exists only from API 33; older devices use the
        // untyped one.
        val model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ai_agent", AIAgent::class.java)
        } else {
            intent.getParcelableExtra("ai_agent")
        }
        // Without an agent extra, the form keeps the view model's initial values.
        if(model!=null){
            vm.setCurrentAgentForEdit(model)
        }
        setContent {
            YiBoInputMethodTheme {
                // NoIndication replaces the default press feedback for every clickable inside this
                // subtree.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            AIAgentEditContent(
                                vm = vm,
                                onBackClick = { finish() },
                                onRightClick = { vm.getChatServiceAiContent() },
                                onSaveClick = {
                                    onTapSave()
                                }
                            )
                        }
                        // The loading dialog is drawn on top of the content while vm.showDialog is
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
     * Checks run in a fixed order: name, supplementary points, role description, then sort. The
     * first one that fails shows its toast and returns, so no request is sent.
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
        // Sort must parse as an Int, so "12" passes while "1.5" or "abc" are rejected. This check
        // is why the later sort?.toInt()!! calls can succeed.
        if(vm.sort.isNullOrBlank() || vm.sort?.toIntOrNull()==null){
            showToast(baseContext, "请输入排序编号")
            return
        }
        // The chat type comes from the option at the current dropdown index, so that index must be
        // inside aiAgentOptions or this line throws.
        vm.chat_type = vm.aiAgentOptions[vm.aiAgentSelectedIndex.value.toInt()].type
        // Edit mode sends the existing id to editChatService, while create mode calls
        // addChatService without any id.
        if(vm.isEdit){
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
                        // Success is judged by non-null data in the body, not by the HTTP status.
                        // A missing body lands in the else branch and shows a null msg.
                        if (response.body()?.data != null) {
                            showToast(baseContext, response.body()?.msg)
                            // The one-second delay leaves the server message on screen before
                            // closing, and MainScope moves finish() back onto the main thread.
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
                        // Transport or parsing failures show the throwable's message, or empty
                        // text when it has none.
                        showToast(baseContext, t.message ?: "")
                    }
                })
        }else{
            // Create path: the same fields as the edit call but without an id, with the same
            // success and failure handling.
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
                        // As in the edit branch, non-null data means success and leads to a
                        // delayed finish.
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

    /**
     * TAG holds the class name as a constant string.
     */
    companion object {
        val TAG = "AIAgentEditAct"
    }
}

/**
 * Lint's warning about state created outside remember is suppressed for this composable.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun AIAgentEditContent(
    vm: AIAgentEditViewModel,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onRightClick: (() ->Unit)?,
) {
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The Scaffold's top bar always shows the create title, even in edit mode.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                AIAgentEditTopAppBar(model = vm, title = "创建AI智能体", onBackClick = onBackClick, onRightClick = onRightClick)
            },
            content = { AIAgentEditContentLambda(onSaveClick, vm)(it) },
        )
    }

    // A constant key makes this effect run once when the composable enters composition, not on
    // every recomposition. It runs again if the screen is recreated.
    LaunchedEffect(key1 = null, block = {
        vm.refreshTemplates()
    })
}

@Preview(showBackground = true)
@Composable
fun AIAgentEditPreview() {
    // The preview renders only the empty theme, with no screen content.
    YiBoInputMethodTheme {

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AIAgentEditTopAppBar(
    model: AIAgentEditViewModel,
    title: String,
    onBackClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
) {
    // This context is passed to the right-side action in the top bar.
    var context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // The bar is fixed at 40dp tall, and the title box fills that height so the text stays
    // vertically centred.
    CenterAlignedTopAppBar(
        title = {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxHeight()) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            IconButton(onClick = { onBackClick?.invoke() }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (onRightClick != null) {
                AIAgentEditRightAction(model, context, onRightClick)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            titleContentColor = topBarTitleColor,
            navigationIconContentColor = topBarTitleColor
        )
    )
}


/**
 * Generic read-only picker: it shows the chosen string and reports a tapped item's index through
 * onSelectedItemClick. Its expanded flag is remembered locally, so callers control only the
 * selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplateDropdownMenu(placeholder: String, selectedIndex: Int, models: List<String>, onSelectedItemClick: (Int) ->Unit) {
    var expanded by remember { mutableStateOf(false) }

    // Any expand request simply toggles the menu
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = !expanded }) {
        // getOrNull means an out-of-range index, such as -1, shows empty text and lets the
        // placeholder appear. menuAnchor positions the menu under this field.
        OutlinedTextField(
            value = models.getOrNull(selectedIndex) ?: "",
            onValueChange = {},
            readOnly = true,
            placeholder = { Text(placeholder) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        // Tapping outside the menu closes it without changing the selection.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Callers get back the position in models, so they can map it to their own parallel
            // list.
            models.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        onSelectedItemClick(index)
                        expanded = false
                    }
                )
            }
        }
    }
}
