/*
 * Shows a dialog-styled screen that submits the typed text as a report and shows the server's
 * reply. Unlike the complaint screen it carries no target id, so showDialog only starts it, and
 * onCreate binds the views and wires the button. Each tap launches a coroutine that builds the
 * service and awaits saveReport on the IO dispatcher, then shows a toast on the main thread. Only
 * a successful HTTP response finishes the activity.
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

class DialogReportActivity : AppCompatActivity() {
    private var mTitle: TextView? = null
    internal var mInputContent: EditText? = null
    private var mOK: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_report)
        mTitle = findViewById(R.id.dialog_title)
        mInputContent = findViewById(R.id.dialog_content)

        mOK = findViewById(R.id.scene_ok_btn)

        // Taps are not deduplicated, so each one launches its own coroutine and request.
        mOK?.setOnClickListener {
            lifecycleScope.launch {
                try {
                    val response = withContext(Dispatchers.IO) {
                        val service = TocServiceCreator.create(TocApiIndexService::class.java)
                        service.saveReport(mInputContent!!.text.toString()).awaitResponse()
                    }

                    // isSuccessful means a 2xx status, and Retrofit's body() is null for any other
                    // status, so the else branch shows its literal.
                    if (response.isSuccessful) {
                        val msg = response.body()?.msg ?: "举报成功"
                        Toast.makeText(this@DialogReportActivity, msg, Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        val msg = response.body()?.msg ?: "举报失败"
                        Toast.makeText(this@DialogReportActivity, msg, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Cancellation, such as when the activity is destroyed mid-request, must
                    // propagate rather than end in an error toast.
                    if (e is CancellationException) throw e
                    Log.d("DialogReportActivity", "saveReport异常：$e")
                    Toast.makeText(this@DialogReportActivity, "举报失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {

        fun showDialog(context: Context) {
            val intent = Intent()
            intent.setClass(context, DialogReportActivity::class.java)
            // With this flag, callers may pass an application or service context as well as an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
}
