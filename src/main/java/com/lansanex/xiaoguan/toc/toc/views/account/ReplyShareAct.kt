package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.showToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReplyShareAct: BaseComponentActivity() {

    companion object{
        val TAG = "ReplayShareAct"
    }

    // 与 Activity 生命周期一致，随 Activity 销毁
    var vm: ReplyShareActViewModel = ReplyShareActViewModel()

    /**
     * The launcher is registered as a property so registration happens before the activity starts.
     * A cancelled pick delivers null and nothing is uploaded.
     */
    private val pickTextFileLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        uri?.let { uploadFile(it) }
    }

    /**
     * Returns an empty name when the query yields no cursor or no rows; the .txt check in
     * uploadFile then rejects it. Throws if the provider has no DISPLAY_NAME column.
     */
    fun ContentResolver.getFileName(uri: Uri): String {
        var name = ""
        query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                name = cursor.getString(idx)
            }
        }
        return name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 开启全面屏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 使用 setContent{} 替换 setContentView
        setContent {
            YiBoInputMethodTheme {
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            // The three callbacks close the screen, download the template file and
                            // open the text-file picker, in that order.
                            ReplayShareContent(vm, {
                                finish()
                            }, {
                                AppState.checkDownloadFile(this@ReplyShareAct, "https://files.example/%E5%88%86%E7%B1%BB%E8%AF%9D%E6%9C%AF%E5%AF%BC%E5%85%A5%E6%A8%A1%E7%89%88.txt")
                            }, {
                                pickTxt()
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun pickTxt() {
        XXPermissions.with(this@ReplyShareAct)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                // When only some of the requested permissions are granted, the picker is not
                // opened.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        Toast.makeText(this@ReplyShareAct, "需要授予存储权限", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // The picker filters by MIME type only; uploadFile still checks the display
                    // name for a .txt ending.
                    pickTextFileLauncher.launch(arrayOf("text/plain"))
                }
            })
    }

    fun uploadFile( uri: Uri) {
        Log.d(TAG, "文件路径: " + uri)
        val contentResolver = applicationContext.contentResolver
        // This is the provider's display name, not a path, so the extension test below runs on
        // whatever name the provider reports.
        val filepath = contentResolver.getFileName(uri)
        Log.d(TAG, "文件路径filepath: " + filepath)

        // 检查文件类型
        if (!filepath.endsWith(".txt")) {
            Toast.makeText(this, "请选择一个.txt文件", Toast.LENGTH_SHORT).show()
            return
        }

        val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)
        val inputStream = FileInputStream(parcelFileDescriptor?.fileDescriptor)
        // 只取文件名部分，避免提供方给出的名称跳出缓存目录
        val file = File(
            cacheDir,
            File(filepath).name
        )
        // FileOutputStream truncates, so a cached file with the same name is overwritten by the
        // new copy.
        val outputStream = FileOutputStream(file)
        // The content is copied into the cache so the upload can be built from a File.
        outputStream.use { inputStream.copyTo(it) }
        val mediaType = contentResolver.getType(uri)?.toMediaTypeOrNull()

        // When the provider reports no type, the part is sent without a Content-Type.
        val requestFile: RequestBody
        if (mediaType != null){
            requestFile = file.asRequestBody(mediaType)

        }else{
            requestFile = file.asRequestBody(null)
        }
        // The form field is "file", and its filename is the cached file's name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val path = file.path
        Log.d(
            TAG,
            "文件路径path: $path"
        )

        // 执行上传动作
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        // The upload runs asynchronously, so uploadFile returns before any result is shown.
        service.uploadFile(body).enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: Response<TocNetBaseResponse<String>>
            ) {
                // HTTP success and a non-null body come first; the code checked next is the
                // server's own result code, separate from the HTTP status.
                if (response.isSuccessful && response.body() != null) {
                    val tocNetResult: TocNetBaseResponse<String> =
                        (response.body())!!
                    if (tocNetResult.getCode() == 200) {
                        showToast(applicationContext, "文件上传成功")
                    } else {
                        showToast(
                            applicationContext,
                            tocNetResult.getMsg()
                        )
                    }
                } else {
                    showToast(applicationContext, "文件上传失败")
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                showToast(applicationContext, t.getLocalizedMessage())
            }
        })
    }

}
