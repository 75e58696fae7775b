/*
 * Fetches a share URL from the network and copies it to the supplied clipboard when invoked. Each
 * call builds a TocApiIndexService through TocServiceCreator and enqueues getShareUrl
 * asynchronously. The callback reads data.url from the response body, then either copies it and
 * shows a success toast or shows a failure toast.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareUrl
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ShareUrlCopier(
    private val clipboardManager: ClipboardManager,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // enqueue returns at once and the clipboard write happens later in the callback, so invoke
        // never reports the outcome to its caller.
        TocServiceCreator.create(TocApiIndexService::class.java).getShareUrl()
            .enqueue(object : Callback<TocNetBaseResponse<ShareUrl>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<ShareUrl>>,
                    response: Response<TocNetBaseResponse<ShareUrl>>
                ) {
                    // A missing body (for example on a non-2xx status), null data or null url all
                    // become null here and lead to the failure branch.
                    val shareUrl = response.body()?.data?.url
                    // The clipboard is only written when a non-empty URL arrives; otherwise a failure toast is shown.
                    if (shareUrl != null && shareUrl.isNotEmpty()) {
                        // 复制到剪切板
                        clipboardManager.setText(AnnotatedString(shareUrl))
                        showToast(context, "复制成功")
                    } else {
                        showToast(context, "复制失败")
                    }
                }

                // Network failures copy nothing; the user sees a failure message.
                override fun onFailure(call: Call<TocNetBaseResponse<ShareUrl>>, t: Throwable) {
                    showToast(context, "复制失败")
                }
            })
    }

}
