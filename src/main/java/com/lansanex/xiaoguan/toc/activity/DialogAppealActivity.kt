/*
 * Shows a dialog-styled screen that sends the typed text as a complaint about the user whose id
 * arrives in the "otheruid" extra, then shows the server's reply. The companion's showDialog puts
 * that id into the launch intent, and onCreate reads it back, binds the views and wires the
 * button. Each tap runs the request on the IO dispatcher inside lifecycleScope, then shows a toast
 * on the main thread. A successful HTTP response closes the screen, while an error status or
 * exception leaves it open so the text can be sent again.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse

class DialogAppealActivity : AppCompatActivity() {
    private var mTitle: TextView? = null
    internal var mInputContent: EditText? = null
    private var mOK: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_appeal)
        mTitle = findViewById(R.id.dialog_title)
        mInputContent = findViewById(R.id.dialog_content)

        mOK = findViewById(R.id.scene_ok_btn)

        // This falls back to 0 when the extra is absent, so a launch without showDialog still
        // sends a request, with id 0.
        val otheruid = intent.getLongExtra("otheruid", 0)

        mOK?.setOnClickListener {
            lifecycleScope.launch {
                try {
                    // The service is built and the call awaited off the main thread, and
                    // lifecycleScope cancels this work if the activity is destroyed.
                    val response = withContext(Dispatchers.IO) {
                        val service = TocServiceCreator.create(TocApiIndexService::class.java)
                        service.addComplaint(otheruid, mInputContent!!.text.toString(), null).awaitResponse()
                    }

                    if (response.isSuccessful) {
                        // The server's msg is preferred, and the literal is used only when the
                        // body or its msg is null.
                        val msg = response.body()?.msg ?: "投诉成功"
                        Toast.makeText(this@DialogAppealActivity, msg, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        val msg = response.body()?.msg ?: "投诉失败"
                        Toast.makeText(this@DialogAppealActivity, msg, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Rethrowing keeps cancellation from being reported as a failed complaint.
                    if (e is CancellationException) throw e
                    Log.d("aaa", "addComplaint异常：$e")
                    Toast.makeText(this@DialogAppealActivity, "投诉失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {

        fun showDialog(context: Context, otheruid: Long) {
            val intent = Intent()
            intent.setClass(context, DialogAppealActivity::class.java)
            // A non-activity context cannot start an activity without this flag, so callers may
            // pass any Context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("otheruid", otheruid)
            context.startActivity(intent)
        }

    }
}
