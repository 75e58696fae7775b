package com.lansanex.xiaoguan.toc.qcloud2

import android.content.Context
import android.util.Log
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.DeleteMultiObjectRequest
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * Uploads to and deletes from the cloud object storage. Scene pictures go under "scenes/", avatars
 * under "avatar/" and chat pictures under "message/"; a success hands over the upload result,
 * whose accessUrl is the object's address. Callbacks run on the storage client's worker thread.
 */
object TXCloudManager {
    private const val TAG = "TXCloudManager"
    private const val BUCKET = "YOUR_COS_BUCKET"

    private var cosXmlService: CosXmlService? = null
    private var transferManager: TransferManager? = null

    /**
     * Uploads started and not yet finished.
     */
    private val loading = AtomicInteger(0)

    fun onCreate(context: Context) {
        cosXmlService = CosServiceFactory.getCosXmlService(
            context.applicationContext,
            QCloudConsts.defaultRegion,
            QCloudConsts.COS_SECRET_ID,
            QCloudConsts.COS_SECRET_KEY,
            true
        )
        transferManager = TransferManager(cosXmlService, TransferConfig.Builder().build())
    }

    fun onDestory() {
        transferManager = null
        cosXmlService = null
    }

    fun isLoading(): Boolean = loading.get() > 0

    fun putObjectForScenes(
        bytes: ByteArray,
        name: String,
        success: (CosXmlRequest, CosXmlResult) -> Unit,
        fail: (CosXmlRequest, CosXmlClientException?, CosXmlServiceException?) -> Unit
    ) {
        start(transferManager?.upload(BUCKET, "scenes/$name", bytes), 0, success, fail)
    }

    fun putObjectForUserAvatar(
        path: String,
        name: String,
        success: (CosXmlRequest, CosXmlResult) -> Unit,
        fail: (CosXmlRequest, CosXmlClientException?, CosXmlServiceException?) -> Unit
    ) {
        start(transferManager?.upload(BUCKET, "avatar/$name", path, null), 1, success, fail)
    }

    fun putObjectForMessage(
        path: String,
        key: String,
        success: (CosXmlRequest, CosXmlResult) -> Unit,
        fail: (CosXmlRequest, CosXmlClientException?, CosXmlServiceException?) -> Unit
    ) {
        start(transferManager?.upload(BUCKET, "message/$key", path, null), 2, success, fail)
    }

    /**
     * Removes the objects under keys in one request.
     */
    fun deleteObject(
        keys: List<String>,
        success: (CosXmlRequest, CosXmlResult) -> Unit,
        fail: (CosXmlRequest, CosXmlClientException?, CosXmlServiceException?) -> Unit
    ) {
        val request = DeleteMultiObjectRequest(BUCKET, keys)
        cosXmlService?.deleteMultiObjectAsync(request, listener(success, fail))
            ?: Log.e(TAG, "删除失败：未初始化")
    }

    private fun start(
        task: COSXMLUploadTask?,
        kind: Int,
        success: (CosXmlRequest, CosXmlResult) -> Unit,
        fail: (CosXmlRequest, CosXmlClientException?, CosXmlServiceException?) -> Unit
    ) {
        if (task == null) {
            Log.e(TAG, "上传失败：未初始化")
            return
        }
        loading.incrementAndGet()
        task.setCosXmlProgressListener(UploadProgressForwarder(kind))
        task.setCosXmlResultListener(listener({ request, result ->
            loading.decrementAndGet()
            success(request, result)
        }, { request, clientException, serviceException ->
            loading.decrementAndGet()
            fail(request, clientException, serviceException)
        }))
    }

    private fun listener(
        success: (CosXmlRequest, CosXmlResult) -> Unit,
        fail: (CosXmlRequest, CosXmlClientException?, CosXmlServiceException?) -> Unit
    ) = object : CosXmlResultListener {
        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
            success(request, result)
        }

        override fun onFail(
            request: CosXmlRequest,
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
        ) {
            fail(request, clientException, serviceException)
        }
    }

    @JvmStatic
    fun reportProgress(complete: Long, target: Long) {
        Log.d(TAG, "场景图片上传进度：$complete/$target")
    }

    @JvmStatic
    fun reportSecondProgress(complete: Long, target: Long) {
        Log.d(TAG, "头像上传进度：$complete/$target")
    }

    @JvmStatic
    fun reportThirdProgress(complete: Long, target: Long) {
        Log.d(TAG, "聊天图片上传进度：$complete/$target")
    }
}
