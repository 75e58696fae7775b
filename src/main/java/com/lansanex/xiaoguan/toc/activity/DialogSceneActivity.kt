/*
 * Shows an add-or-edit dialog for a single category, backed by a name field and two mutually
 * exclusive share buttons. onCreate reads the category id, name, share tag and picture flag from
 * the launching Intent; an id above 0 means edit, anything else means add. The Intent values and
 * the button choice are kept in activity fields, and the companion click handlers read those
 * fields when they call TocApiIndexService. Each call runs on Dispatchers.IO inside
 * lifecycleScope. On a successful response the handlers set both refresh flags on
 * YiBoInputMethodService and finish the activity; otherwise they show a toast.
 */
package com.lansanex.xiaoguan.toc.activity

import android.annotation.SuppressLint
import android.os.Bundle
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
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

class DialogSceneActivity : AppCompatActivity() {

    private var mTitle : TextView? = null
    var mInputKey: EditText? = null
    private var mOK: Button? = null
    private var mDelete: Button? = null
    private lateinit var shareBtn1: TextView
    private lateinit var shareBtn2: TextView
    /**
     * Only 1 or 0 after onCreate: 1 is stored by changeShareStatus and 0 by changeUnShareStatus.
     * The value is sent as the share argument on save.
     */
    var selectedShareTag = 1
    /**
     * Taken from the Intent (default 0) and passed unchanged to both save calls; nothing in this
     * activity changes it.
     */
    var isPictureShow: Int = 0

    /**
     * Highlights shareBtn1 and greys shareBtn2 while setting the tag to 1, so the stored tag
     * always matches what the user sees.
     */
    @SuppressLint("ResourceAsColor")
    fun changeShareStatus() {
        selectedShareTag = 1
        shareBtn1.setBackgroundResource(R.drawable.btn_bg)
        shareBtn1.setTextColor(ContextCompat.getColor(this, R.color.white))

        shareBtn2.setBackgroundResource(R.drawable.btn_bg_gray)
        shareBtn2.setTextColor(ContextCompat.getColor(this, R.color.black))
    }

    /**
     * Mirror of changeShareStatus, setting the tag to 0 and highlighting shareBtn2 instead.
     */
    @SuppressLint("ResourceAsColor")
    fun changeUnShareStatus() {
        selectedShareTag = 0
        shareBtn1.setBackgroundResource(R.drawable.btn_bg_gray)
        shareBtn1.setTextColor(ContextCompat.getColor(this, R.color.black))

        shareBtn2.setBackgroundResource(R.drawable.btn_bg)
        shareBtn2.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene)

        //获取所有控件
        mTitle = findViewById(R.id.dialog_title)
        mInputKey = findViewById(R.id.skill_key)
        shareBtn1 = findViewById(R.id.share1)
        shareBtn2 = findViewById(R.id.share2)
        mDelete = findViewById(R.id.delete)
        mOK = findViewById(R.id.sure)

        //初始化控件
        val id = intent.getLongExtra("id", 0.toLong())
        // A missing "id" extra gives 0, which falls into the add branch both here and in
        // onSaveClick.
        val sceneName = intent.getStringExtra("key")
        selectedShareTag = intent.getIntExtra("share", 1)
        this.isPictureShow = intent.getIntExtra("isPictureShow", 0)
        mInputKey?.setText(sceneName)
        // Delete is hidden in add mode because there is no stored category to delete yet.
        if (id > 0) {
            mTitle?.setText("修改分类")
        } else {
            mTitle?.setText("添加分类")
            mDelete?.setVisibility(View.GONE)
        }

        // Any share extra other than 1, for example 2, goes through changeUnShareStatus and is
        // stored as 0.
        if (selectedShareTag == 1) {
            changeShareStatus()
        } else {
            changeUnShareStatus()
        }

        shareBtn1.setOnClickListener { view -> onShareOneClick(this, view) }
        shareBtn2.setOnClickListener { view -> onShareTwoClick(this, view) }

        //设置监听
        mOK?.setOnClickListener { view -> onSaveClick(id, this, view) }
        // The id is captured here, so each click uses the Intent's id and never a later value.
        mDelete?.setOnClickListener { view -> onDeleteClick(id, this, view) }
    }

    /**
     * The handlers are static and receive the activity explicitly, reading its fields at click
     * time.
     */
    companion object {
        /**
         * 添加和编辑分类
         */
        private fun onSaveClick(
            id: Long,
            activity: DialogSceneActivity,
            view: View?
        ) {
            //点击保存
            view?.isEnabled = false
            // The same id > 0 test as onCreate picks the update endpoint over the create endpoint,
            // so the title and the request always agree.
            if (id > 0) {
                // lifecycleScope cancels the request when the activity is destroyed, and the code
                // after withContext runs back on the main thread, where the toast and finish() are
                // called.
                activity.lifecycleScope.launch {
                    try {
                        val response =
                            withContext(Dispatchers.IO){
                                val apiIndexService =
                                    TocServiceCreator.create(TocApiIndexService::class.java)
                                apiIndexService.saveServiceSceneBySceneId(
                                    id,
                                    activity.mInputKey!!.text.toString(),
                                    activity.selectedShareTag,
                                    activity.isPictureShow,
                                    1,
                                    null
                                ).awaitResponse()
                            }

                        // Both flags are set before finish() so the input method service sees them
                        // once the dialog closes.
                        if (response.isSuccessful) {
                            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
                            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
                            activity.finish()
                        } else {
                            val body = response.body()
                            // The fixed message is used whenever the body or its msg is null;
                            // Retrofit usually returns no body for a non-2xx response.
                            val msg = body?.msg ?: "保存失败"
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that destroying the activity ends the
                        // coroutine quietly instead of showing a save-failed toast.
                        if (e is CancellationException) throw e
                        Log.d("aaa", "saveServiceSceneBySceneId异常：" + e)
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
                    } finally {
                        // Runs on success, failure and cancellation alike, undoing the disable
                        // done at the start of onSaveClick so a repeat save is blocked only while
                        // a request is in flight.
                        view?.isEnabled = true
                    }
                }
            } else {
                // Create path: the same flow as the update branch, but without an id argument.
                activity.lifecycleScope.launch {
                    try {
                        val response =
                            withContext(Dispatchers.IO){
                                val apiIndexService =
                                    TocServiceCreator.create(TocApiIndexService::class.java)
                                apiIndexService.addServiceKeywordAndScene(
                                    activity.mInputKey!!.text.toString(),
                                    activity.selectedShareTag,
                                    activity.isPictureShow,
                                    1,
                                    null
                                ).awaitResponse()
                            }

                        if (response.isSuccessful) {
                            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
                            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
                            activity.finish()
                        } else {
                            val body = response.body()
                            val msg = body?.msg ?: "保存失败"
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Log.d("aaa", "addServiceKeywordAndScene异常：" + e)
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
                    } finally {
                        view?.isEnabled = true
                    }
                }
            }
        }

        /**
         * 点击删除
         */
        private fun onDeleteClick(
            id: Long,
            activity: DialogSceneActivity,
            view: View?
        ) {
            // Unlike save, delete does not disable its button, so repeated taps can start several
            // concurrent delete requests for the same id.
            activity.lifecycleScope.launch {
                try {
                    val response =
                        withContext(Dispatchers.IO){
                            val apiIndexService =
                                TocServiceCreator.create(TocApiIndexService::class.java)
                            apiIndexService.delServiceSceneBySceneId(id).awaitResponse()
                        }

                    if (response.isSuccessful) {
                        YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
                        YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
                        activity.finish()
                    } else {
                        val body = response.body()
                        val msg = body?.msg ?: "删除失败"
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Same cancellation rule as in onSaveClick; other errors only log and show the
                    // delete-failed toast.
                    if (e is CancellationException) throw e
                    Log.d("aaa", "delServiceSceneBySceneId异常：" + e)
                    Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * 点击分享按钮1
         */
        private fun onShareOneClick(
            activity: DialogSceneActivity,
            view: View?
        ) {
            // Only the highlighted button and selectedShareTag change here; nothing is sent until
            // save is clicked.
            activity.changeShareStatus()
        }

        /**
         * 点击分享按钮2
         */
        private fun onShareTwoClick(
            activity: DialogSceneActivity,
            view: View?
        ) {
            // Selects the second button, setting selectedShareTag to 0 for the next save.
            activity.changeUnShareStatus()
        }
    }

}
