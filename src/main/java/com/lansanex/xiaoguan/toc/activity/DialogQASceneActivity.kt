/*
 * Shows a dialog-style screen for adding or editing one question-answer phrase (phrase text,
 * parameter keyword and share flag), then saves it to or deletes it from the server. Intent extras
 * fill the fields. A positive scene id selects edit mode, which uses the update call and shows the
 * delete button; any other id selects add mode. The share toggle buttons write selectedShareTag,
 * which the save handler reads when OK is tapped. Each request runs in lifecycleScope with the
 * service call on the IO dispatcher; success finishes the activity, and failure shows a toast with
 * the server's message or a default text.
 */
package com.lansanex.xiaoguan.toc.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.utils.IntentUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

class DialogQASceneActivity : AppCompatActivity() {

    private var mInputKey: EditText? = null

    private lateinit var paramTV : TextView
    private lateinit var paramET : EditText

    /**
     * 1 means shared and 0 means not shared; only the two toggle methods change it after start-up,
     * and both save calls send it.
     */
    private var selectedShareTag = 1
    /**
     * Copied from the intent and passed unchanged to both save calls; nothing on this screen
     * changes it.
     */
    private var isPictureShow = 0

    private lateinit var shareBtn1: TextView
    private lateinit var shareBtn2: TextView

    private var mOK: Button? = null
    private var mDelete: Button? = null
    private var mTitle: TextView? = null


    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qa_scene)
        mTitle = findViewById(R.id.dialog_title)
        mInputKey = findViewById(R.id.skill_key)

        paramTV = findViewById(R.id.param_keyword_tv)
        // The underline over the whole label makes it look like a link; tapping it opens the
        // keyword explanation page.
        val content = SpannableString("语义关键词")
        content.setSpan(UnderlineSpan(),0,content.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        paramTV.text = content
        // 打开语义关键词说明页
        paramTV.setOnClickListener { launchAppNoticeWebViewAct(48) }

        paramET = findViewById(R.id.param_keyword_et)

        shareBtn1 = findViewById(R.id.share1)
        shareBtn2 = findViewById(R.id.share2)
        mDelete = findViewById(R.id.delete)
        mOK = findViewById(R.id.sure)

        // A missing "id" extra defaults to 0, which selects add mode below.
        val sceneId = intent.getLongExtra("id",0)
        val key = intent.getStringExtra("key")
        selectedShareTag = intent.getIntExtra("share",1)
        isPictureShow = intent.getIntExtra("isPictureShow",0)
        val paramKeyword = intent.getStringExtra("param_keyword")
        mInputKey?.setText(key)
        paramET.setText(paramKeyword)
        // There is no existing record to delete in add mode, so the delete button is hidden there.
        if (sceneId > 0)
        {
            mTitle?.text = "修改问答话术"
        }else{
            mTitle?.text = "添加问答话术"
            mDelete?.visibility = View.GONE
        }
        // Any share extra other than 1 is treated as not shared, so selectedShareTag always ends
        // up 0 or 1.
        if (selectedShareTag == 1)
        {
            changeShareStatus()
        }
        else{

            changeUnShareStatus()
        }

        shareBtn1.setOnClickListener { changeShareStatus() }
        shareBtn2.setOnClickListener { changeUnShareStatus() }

        mOK?.setOnClickListener { view ->
            view.isEnabled = false
            if (sceneId > 0) {
                // 修改已有话术
                lifecycleScope.launch {
                    try {
                        // Service creation and the awaited call run on the IO dispatcher; the
                        // response comes back to the main thread, where the toast and finish()
                        // run. The input texts are read inside this block at the time of the
                        // request.
                        val response = withContext(Dispatchers.IO){

                            val service = TocServiceCreator.create(TocApiIndexService::class.java)
                            service.saveServiceSceneBySceneId(sceneId, mInputKey!!.text.toString(), selectedShareTag, isPictureShow, 2, paramET.text.toString()).awaitResponse()
                        }
                        // isSuccessful means an HTTP 2xx status. Retrofit gives a null body for
                        // other statuses, so the default text is shown then.
                        if (response.isSuccessful) {//正确返回
                            finish()
                        } else {
                            val errorMsg = response.body()?.msg ?: "保存失败"
                            Toast.makeText(this@DialogQASceneActivity,errorMsg,Toast.LENGTH_SHORT).show()
                        }
                    }
                    catch (e: Exception) {
                        // Rethrowing cancellation lets the coroutine end quietly when the
                        // activity's scope is cancelled, instead of showing a failure toast.
                        if (e is CancellationException) throw e
                        Log.d("aaa", "saveServiceSceneBySceneId异常：$e")
                        Toast.makeText(this@DialogQASceneActivity,"保存失败",Toast.LENGTH_SHORT).show()
                    } finally {
                        view.isEnabled = true
                    }
                }
            } else {
                // 新增话术
                lifecycleScope.launch {
                    try {
                        val response = withContext(Dispatchers.IO){

                            val service = TocServiceCreator.create(TocApiIndexService::class.java)
                            service.addServiceKeywordAndScene(mInputKey!!.text.toString(), selectedShareTag, isPictureShow, 2, paramET.text.toString()).awaitResponse()
                        }
                        if (response.isSuccessful) {//正确返回
                            finish()
                        } else {
                            val errorMsg = response.body()?.msg ?: "保存失败"
                            Toast.makeText(this@DialogQASceneActivity,errorMsg,Toast.LENGTH_SHORT).show()
                        }
                    }
                    catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Log.d("aaa", "addServiceKeywordAndScene异常：$e")
                        Toast.makeText(this@DialogQASceneActivity,"保存失败",Toast.LENGTH_SHORT).show()
                    } finally {
                        view.isEnabled = true
                    }
                }
            }
        }
        // This handler is only reachable in edit mode, and it sends the scene id read from the
        // intent. Unlike save, it does not disable the button.
        mDelete?.setOnClickListener {
            lifecycleScope.launch {
                try {
                    val response = withContext(Dispatchers.IO){

                        val service = TocServiceCreator.create(TocApiIndexService::class.java)
                        service.delServiceSceneBySceneId(sceneId).awaitResponse()
                    }
                    if (response.isSuccessful) {//正确返回
                        finish()
                    } else {
                        val errorMsg = response.body()?.msg ?: "删除失败"
                        Toast.makeText(this@DialogQASceneActivity,errorMsg,Toast.LENGTH_SHORT).show()
                    }
                }
                catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.d("aaa", "delServiceSceneBySceneId异常：$e")
                    Toast.makeText(this@DialogQASceneActivity,"删除失败",Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    @SuppressLint("ResourceAsColor")
    fun changeShareStatus() {
        selectedShareTag = 1
        shareBtn1.setBackgroundResource(R.drawable.btn_bg)
        shareBtn1.setTextColor(ContextCompat.getColor(this, R.color.white))
        shareBtn2.setBackgroundResource(R.drawable.btn_bg_gray)
        shareBtn2.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    @SuppressLint("ResourceAsColor")
    fun changeUnShareStatus() {
        selectedShareTag = 0
        shareBtn1.setBackgroundResource(R.drawable.btn_bg_gray)
        shareBtn1.setTextColor(ContextCompat.getColor(this, R.color.black))
        shareBtn2.setBackgroundResource(R.drawable.btn_bg)
        shareBtn2.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Sends the page request twice: as an app-wide broadcast whose action is the package name plus
     * a fixed suffix, and as an intent that starts MainTabActivity. Both carry the same web-view
     * page name and the number converted to a string.
     */
    fun launchAppNoticeWebViewAct(url: Long) {

        // 发送通知 Intent
        val broadcastIntent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
        broadcastIntent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_WEBVIEW)
        broadcastIntent.putExtra(IntentUtils.INTENT_EXTRA_PARAM, url.toString())
        applicationContext.sendBroadcast(broadcastIntent)

        // 启动应用 MainTabActivity
        var mainIntent = Intent()
        mainIntent?.setClass(this, MainTabActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK starts MainTabActivity in a new task, or brings its existing task
        // to the front.
        mainIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mainIntent?.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_WEBVIEW)
        mainIntent?.putExtra(IntentUtils.INTENT_EXTRA_PARAM, url.toString())
        startActivity(mainIntent)
    }

}
