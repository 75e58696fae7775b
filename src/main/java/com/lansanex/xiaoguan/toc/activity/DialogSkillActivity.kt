/*
 * Runs a screen for creating or editing a custom scene: a key, a content text, a sort choice and a
 * grid of picture tiles. onCreate reads the scene from the Intent and treats an id extra above
 * zero as edit mode. It also starts refreshRemainNum, whose server count decides whether the
 * add-image button may open the picker. Picked images flow from onActivityResult into
 * uploadImageToTX, which names the cloud objects, compresses the image and a thumbnail, and hands
 * both to an IO coroutine. uploadImageToServer sends URLs with this screen's uuid to the server,
 * while deleting a tile removes the cloud objects first and the server record second.
 */
package com.lansanex.xiaoguan.toc.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.cos.xml.model.`object`.DeleteMultiObjectResult
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.PictureInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.qcloud2.FilePathHelper
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.utils.ImageCompressor
import com.lansanex.xiaoguan.toc.utils.getKBSize
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.showToast
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DialogSkillActivity : AppCompatActivity() {

    /**
     * Internal rather than private, so other code in the module can read or replace these input
     * references; the OK handler also re-binds them from the layout before reading them.
     */
    internal var mInputKey: EditText? = null
    internal var mInputContent: EditText? = null
    private var mTitle: TextView? = null

    // 添加用于存储UUID的变量
    internal var uuid: UUID = UUID.randomUUID()

    // 存储已上传的图片信息
    internal lateinit var imageInfos: ArrayList<ImageInfo>

    /**
     * Set to 1 to 4 only by the sort buttons; stays null until one is tapped, which the create
     * path rejects.
     */
    internal var selectedSortTag: Int? = null

    private lateinit var addImageBtn: View

    internal lateinit var gridImagesContainer: GridLayout

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private val pickImageRequest = 1

    // 在Activity中添加一个TextView成员变量，用于显示剩余上传数量
    internal lateinit var remainNumTV: TextView
    /**
     * Stays 0 until refreshRemainNum gets a successful reply, so the add-image button refuses to
     * open the picker until then.
     */
    internal var remainNum = 0

    private var deleteBtn: Button? = null
    private var cancelBtn: Button? = null
    private var okBtn: Button? = null

    private lateinit var sortBtn1: TextView
    private lateinit var sortBtn2: TextView
    private lateinit var sortBtn3: TextView
    private lateinit var sortBtn4: TextView

    /**
     * Adds one square tile for an image to the grid. The tile's close button starts the two-step
     * delete in deleteImageToTX, which receives the tile itself.
     */
    internal fun addImageToGrid(imageInfo: ImageInfo) {
        Log.d("DialogSkillActivity", "准备添加图片：${imageInfo.thumbnail_url}")
        // 从XML布局加载FrameLayout
        val itemLayout = LayoutInflater.from(this)
            .inflate(R.layout.grid_item_image, gridImagesContainer, false) as FrameLayout

        val grid_item_content_iv = itemLayout.findViewById<ImageView>(R.id.grid_item_content_iv)
        val grid_item_close_button =
            itemLayout.findViewById<ImageView>(R.id.grid_item_close_button)

        // The full image is loaded from http_url, even though the log above prints the thumbnail
        // URL.
        Glide.with(this).load(imageInfo.http_url).into(grid_item_content_iv)

        // 设置点击事件
        grid_item_close_button.setOnClickListener {
            deleteImageToTX(this, imageInfo, itemLayout)
        }

        // 计算控件大小，使其成为正方形
        val widthInPixels =
            (gridImagesContainer.width - 48) / 3  // GridLayout宽度，减去边距后分为3等份
        val params = GridLayout.LayoutParams().apply {
            width = widthInPixels
            height = widthInPixels  // 高度与宽度相同使其成为正方形
            setMargins(8, 8, 8, 8)  // 设置控件之间的间距
        }
        itemLayout.layoutParams = params

        gridImagesContainer.addView(itemLayout)  // 添加到GridLayout中
    }

    /**
     * Only runs for a logged-in user (stored user id above zero); otherwise the tap does nothing.
     * The original and thumbnail keys go in one multi-object delete. The server record is removed
     * only after the cloud delete succeeds. On failure the error is just logged and the tile
     * stays.
     */
    private fun deleteImageToTX(
        deleteImageCtx: Context,
        imageInfo: ImageInfo,
        itemLayout: FrameLayout
    ) {
        if (getUserId(getSharedPrefs(this)) > 0L) {
            val objectKeyList = mutableListOf<String>()
            objectKeyList.add(imageInfo.url)
            objectKeyList.add(imageInfo.thumbnail_url)

            TXCloudManager.deleteObject(objectKeyList, { _, result ->
                Log.d("DialogSkillActivity", "删除成功：${result as DeleteMultiObjectResult}")
                deleteImageToServer(deleteImageCtx, imageInfo, itemLayout)
            }, { _, clientException, _ ->
                Log.e("DialogSkillActivity", "删除失败：${clientException?.localizedMessage}")
            })
        }
    }


    /**
     * Asks the server to drop the picture record by both URLs. The outcome, along with the tile
     * and the context, is handled by DeleteImageCallback.
     */
    private fun deleteImageToServer(
        deleteImageCtx: Context,
        imageInfo: ImageInfo,
        itemLayout: FrameLayout
    ) {
        val tocNetWork = TocServiceCreator.create(
            TocApiIndexService::class.java
        )
        val mCall = tocNetWork.deleteScenePicture(
            url = imageInfo.url,
            thumbnail_url = imageInfo.thumbnail_url
        )
        mCall.enqueue(DeleteImageCallback(this, imageInfo, itemLayout, deleteImageCtx))
    }

    // 打开图片选择器
    private fun openImageChooser() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*" // 设置选择类型为图片
        // 设置支持多选
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        val chooseIntent = Intent.createChooser(intent, "请选择图片")
        startActivityForResult(chooseIntent, pickImageRequest)
    }

    /**
     * Requests the all-files storage permission before opening the picker. A partial grant
     * (allGranted false) is treated the same as a denial and only shows a toast.
     */
    private fun pickPhoto(context: Context) {
        // 权限申请
        XXPermissions.with(context)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    if (allGranted) {
                        openImageChooser()
                    } else {
                        Toast.makeText(this@DialogSkillActivity, "申请储存权限失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    Toast.makeText(this@DialogSkillActivity, "申请储存权限失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    // 添加方法来更新TextView
    internal fun refreshRemainNum() {
        val tocNetWork = TocServiceCreator.create(
            TocApiIndexService::class.java
        )
        val mCall = tocNetWork.getPictureInfo()
        mCall.enqueue(object : Callback<TocNetBaseResponse<PictureInfo>> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<TocNetBaseResponse<PictureInfo>>,
                response: Response<TocNetBaseResponse<PictureInfo>>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.data != null) {
                        remainNum = response.body()!!.data!!.remain_upload_num
                        remainNumTV.text = "剩余可传${response.body()!!.data!!.remain_upload_num}张"
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<PictureInfo>>, t: Throwable) {
            }
        })
    }

    /**
     * Sends the full URL, web URL and thumbnail URL together with this screen's uuid, so the
     * server can group the picture with this scene session; UploadImageCallback handles the reply.
     */
    internal fun uploadImageToServer(
        uploadImageCtx: Context,
        picture_url: String,
        picture_web_url: String,
        oss_thumbnail_url: String
    ) {
        val tocNetWork = TocServiceCreator.create(
            TocApiIndexService::class.java
        )
        val mCall = tocNetWork.uploadScenePicture(
            uuid.toString(),
            picture_url,
            picture_web_url,
            oss_thumbnail_url
        )   // 将UUID传递给上传方法
        mCall.enqueue(UploadImageCallback(this, uploadImageCtx))
    }

    /**
     * Turns a picked content URI into a file path. It requires that path to be non-empty and the
     * user id to be above zero; otherwise it shows a toast.
     */
    private fun uploadImageToTX(
        uploadImageCtx: Context,
        imageUriString: String
    ) {
        // content转真实路径
        val filePath =
            FilePathHelper.getAbsPathFromUri(uploadImageCtx, Uri.parse(imageUriString))
        if (filePath != null && filePath.isNotEmpty() && getUserId(getSharedPrefs(this)) > 0L) {
            val now = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd")
            val random = Random.nextInt()
            // Keys look like date_userId_millis_random.jpg; the thumbnail key inserts
            // "_thumbnail_url_" before the millis. Both share the date and random value, but
            // currentTimeMillis is read separately for each. Random.nextInt can be negative, so a
            // "-" may appear in the key.
            val keyName = "${
                formatter.format(now)
            }_${getUserId(getSharedPrefs(this))}_${
                System.currentTimeMillis()
            }_${random}.jpg"
            val thumbnailKeyName =
                "${
                    formatter.format(now)
                }_${getUserId(getSharedPrefs(this))}_thumbnail_url_${
                    System.currentTimeMillis()
                }_${random}.jpg"

            val originalBitmap = ImageCompressor.loadBitmapFromFilePath(filePath)
            var uploadBitmap: Bitmap = originalBitmap
            // 1.2 × 1024 = 1228.8, so only bitmaps whose getKBSize result is above that are
            // compressed; smaller ones are uploaded as loaded.
            if (originalBitmap.getKBSize() > (1.2 * 1024)) {
                uploadBitmap =
                    ImageCompressor.compressImageWithDimension(originalBitmap)
            }

            val bytesArray =
                ImageCompressor.convertBitmapToByteArray(uploadBitmap)

            // 缩略图由原图生成
            val thumbnailBmp = ImageCompressor.compressImageToDimension(originalBitmap)
            val thumbnailBytesArray =
                ImageCompressor.convertBitmapToByteArray(thumbnailBmp)

            // Mutable holders start as empty strings and are passed to the coroutine by reference,
            // not as copied values.
            val httpResult = Ref.ObjectRef<String>()
            httpResult.element = ""
            val thumbnail_url_Result = Ref.ObjectRef<String>()
            thumbnail_url_Result.element = ""
            // 使用协程处理图片上传与存储记录
            CoroutineScope(Dispatchers.IO).launch {
                // This is the seven-argument overload, not this method; it runs on Dispatchers.IO
                // in a fresh CoroutineScope that is not tied to the activity lifecycle.
                uploadImageToTX(
                    bytesArray,
                    keyName,
                    httpResult,
                    uploadImageCtx,
                    thumbnailBytesArray,
                    thumbnailKeyName,
                    thumbnail_url_Result
                )
            }
        } else {
            showToast(this, "无法从URI获取文件路径")
        }

    }

    /**
     * Returns false for a missing file. Otherwise it compares the size in MiB strictly: 1,048,576
     * bytes gives exactly 1.0 and returns false, while 1,048,577 bytes returns true.
     */
    fun isFileSizeGreaterThan1MB(filePath: String): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            println("File does not exist: $filePath")
            return false
        }
        return file.length() / (1024.0 * 1024.0) > 1.0
    }

    /**
     * Case-insensitive suffix check, so "PHOTO.JPEG" and "a.jpg" both return true; the file
     * contents are not inspected.
     */
    fun isJpeg(filePath: String): Boolean {
        return filePath.let {
            it.lowercase(Locale.ROOT).endsWith(".jpg") || it.lowercase(Locale.ROOT).endsWith(".jpeg")
        }
    }

    // 重写onActivityResult来处理选中的图片
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and foreign request codes are ignored.
        if (requestCode == pickImageRequest && resultCode == RESULT_OK && data != null) {
            // 判断是否是多选
            if (data.clipData != null) {
                // 多张图片被选中
                val count = data.clipData!!.itemCount
                // More than nine picks only triggers a warning; the loop below still uploads the
                // first nine.
                if (count > 9) {
                    Toast.makeText(this, "一次最多选择9张图片", Toast.LENGTH_SHORT).show()
                }
                val maxcount = min(data.clipData!!.itemCount, 9)
                for (i in 0 until maxcount) {
                    val imageUri = data.clipData!!.getItemAt(i).uri

                    val uriStr = imageUri.toString()

                    // Each image starts its own independent upload, so one failure does not stop
                    // the others.
                    uploadImageToTX(this, uriStr)
                }
            } else if (data.data != null) {
                // 单张图片被选中
                val imageUri = data.data
                val uriStr = imageUri.toString()

                uploadImageToTX(this, uriStr)
            }
        }
    }

    // 设置UI
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout and listeners are set up, so TXCloudManager is prepared before
        // any upload or delete handler can fire.
        TXCloudManager.onCreate(this)

        setContentView(R.layout.dialog_skills)
        mTitle = findViewById(R.id.dialog_title)
        // 取出传递的值
        val belongSceneId = intent.getLongExtra("belongScenceId", 0)
        val modifySceneId = intent.getLongExtra("id", 0)
        val modifySceneKey = intent.getStringExtra("key")
        val modifySceneVal = intent.getStringExtra("val")

        val bundle = intent.extras
        imageInfos = bundle?.getParcelableArrayList<ImageInfo>("imageinfos") ?: ArrayList()

        mInputKey = findViewById(R.id.skill_key)
        mInputContent = findViewById(R.id.dialog_content)
        sortBtn1 = findViewById(R.id.sort1)
        sortBtn2 = findViewById(R.id.sort2)
        sortBtn3 = findViewById(R.id.sort3)
        sortBtn4 = findViewById(R.id.sort4)
        addImageBtn = findViewById(R.id.btn_add_image)
        gridImagesContainer = findViewById<GridLayout>(R.id.grid_images_container)
        remainNumTV = findViewById(R.id.scene_remain_num_tv)
        deleteBtn = findViewById(R.id.modify_scene_delete_btn)
        cancelBtn = findViewById(R.id.add_scene_cancel_btn)
        okBtn = findViewById(R.id.scene_ok_btn)

        mInputKey?.setText(modifySceneKey)
        mInputContent?.setText(modifySceneVal)
        // The four sort handlers differ only in which tag they set and which button turns
        // white-on-highlight; the other three are reset to gray with black text.
        sortBtn1.setOnClickListener {
            selectedSortTag = 1
            sortBtn1.setBackgroundResource(R.drawable.btn_bg)
            sortBtn1.setTextColor(ContextCompat.getColor(this, R.color.white))
            sortBtn2.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn2.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn3.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn3.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn4.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn4.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        sortBtn2.setOnClickListener {
            selectedSortTag = 2
            sortBtn1.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn1.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn2.setBackgroundResource(R.drawable.btn_bg)
            sortBtn2.setTextColor(ContextCompat.getColor(this, R.color.white))
            sortBtn3.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn3.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn4.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn4.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        sortBtn3.setOnClickListener {
            selectedSortTag = 3
            sortBtn1.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn1.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn2.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn2.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn3.setBackgroundResource(R.drawable.btn_bg)
            sortBtn3.setTextColor(ContextCompat.getColor(this, R.color.white))
            sortBtn4.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn4.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        sortBtn4.setOnClickListener {
            selectedSortTag = 4
            sortBtn1.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn1.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn2.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn2.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn3.setBackgroundResource(R.drawable.btn_bg_gray)
            sortBtn3.setTextColor(ContextCompat.getColor(this, R.color.black))
            sortBtn4.setBackgroundResource(R.drawable.btn_bg)
            sortBtn4.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        if (modifySceneId > 0) {
            // 修改
            mTitle?.text = "修改场景"
            deleteBtn?.visibility = View.VISIBLE
            cancelBtn?.visibility = View.GONE
        } else {
            // 新建
            mTitle?.text = "添加自定义场景"
            deleteBtn?.visibility = View.GONE
            cancelBtn?.visibility = View.VISIBLE
            // In create mode only sort buttons 1 and 2 are visible, so only tags 1 or 2 can be
            // chosen here, although the check in the OK handler accepts 1 to 4.
            sortBtn3.visibility = View.GONE
            sortBtn4.visibility = View.GONE
        }

        // Posting defers tile creation until after layout, when the grid has a real width; run
        // directly, addImageToGrid would see width 0 and give tiles a negative size. Clearing
        // first keeps existing tiles from being added twice.
        gridImagesContainer.post {
            // 在这里安全地访问 gridImagesContainer 的宽度
            gridImagesContainer.removeAllViews()
            for (imageInfo in imageInfos) {
                addImageToGrid(imageInfo)
            }
        }
        refreshRemainNum()
        addImageBtn.setOnClickListener {
            // Also blocks when the count could not be fetched, since remainNum then stays 0.
            if (remainNum <= 0) {
                Toast.makeText(this, "权限不足", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            pickPhoto(this)
        }

        okBtn?.setOnClickListener {
            // The edit path calls saveSkillsInBackground with the scene id and skips the empty,
            // length and sort checks that the create path applies.
            if (modifySceneId > 0) {
                // 修改 | 更新
                lifecycleScope.launch {
                    mInputKey = findViewById(R.id.skill_key)
                    mInputContent = findViewById(R.id.dialog_content)

                    saveSkillsInBackground(modifySceneId)
                }
            } else {
                // 新建
                lifecycleScope.launch {
                    mInputKey = findViewById(R.id.skill_key)
                    mInputContent = findViewById(R.id.dialog_content)

                    if (mInputKey?.text.isNullOrEmpty() || mInputContent?.text.isNullOrEmpty()) {
                        Toast.makeText(this@DialogSkillActivity, "内容不能为空", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    // Names of seven or more characters are rejected; six is the longest allowed.
                    if (mInputKey?.text?.length!! > 6) {
                        Toast.makeText(this@DialogSkillActivity, "名字请控制在六个字以内", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    if (selectedSortTag == null || selectedSortTag!! < 1 || selectedSortTag!! > 4) {
                        Toast.makeText(this@DialogSkillActivity, "请选择一个排序", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    // New skills are attached to the belongScenceId extra, which defaults to 0
                    // when missing.
                    addSkillsInBackground(belongSceneId)
                }
            }
        }

        deleteBtn?.setOnClickListener {
            lifecycleScope.launch {
                // Nothing is deleted until the user confirms; "否" just closes the dialog, and "是"
                // starts deleteImageSuspend with the scene id.
                AlertDialog.Builder(this@DialogSkillActivity)
                    .setTitle("提示")
                    .setMessage("确认删除场景？")
                    .setPositiveButton(
                        "是"
                    ) { _, _ ->
                        lifecycleScope.launch {
                            deleteImageSuspend(modifySceneId)
                        }
                    }
                    .setNegativeButton(
                        "否"
                    ) { _, _ ->
                    }
                    .create()
                    .show()
            }
        }

        cancelBtn?.setOnClickListener {
            // Cancelling with uploaded images deletes them before closing. With none, the
            // screen just closes.
            if (imageInfos.size > 0) {
                // Any non-empty imageInfos list, including images passed in through the Intent,
                // routes through deleteAllImagesAndFinish rather than a plain finish.
                deleteAllImagesAndFinish()
            } else {
                finish()
            }
        }
    }
}
