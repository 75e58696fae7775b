/*
 * Shows a mixed list of photos and date headers in a RecyclerView. Each AlbumItem is mapped to a
 * view type, the type picks which layout is inflated and which holder is built, and binding casts
 * the item at the same position back to its subtype, so the list must not change between these
 * calls without a notify. Photo cells are sized from the screen width and loaded with Glide, and
 * taps on a cell or its share button pass the image path to the constructor's callbacks.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.dp2px

class AlbumAndDateAdapter(
    private val context: Context,
    private val items: List<AlbumItem>,
    val onItemClick: (String) -> Unit, // 点击 ItemView 的回调
    val onShareClick: (String) -> Unit // 点击分享按钮的回调
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_PHOTO = 0
        const val TYPE_DATE = 1
    }

    /**
     * The when needs no else branch because AlbumItem is sealed and both subtypes are covered.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AlbumItem.PhotoItem -> TYPE_PHOTO
            is AlbumItem.DateItem -> TYPE_DATE
        }
    }

    /**
     * Only values from getItemViewType reach here, and any other viewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PHOTO -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false)
                PhotoViewHolder(view)
            }
            TYPE_DATE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_album_date, parent, false)
                DateViewHolder(view)
            }
            else -> throw IllegalStateException("Unsupported item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                // The cast holds because a PhotoViewHolder is only created for TYPE_PHOTO, which
                // is returned only for a PhotoItem at this position.
                val photoItem = items[position] as AlbumItem.PhotoItem
                holder.bind(photoItem.imagePath, onItemClick, onShareClick)
            }
            is DateViewHolder -> {
                val dateItem = items[position] as AlbumItem.DateItem
                holder.bind(dateItem.date)
            }
        }
    }

    override fun getItemCount() = items.size

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageView: ImageView = view.findViewById(R.id.item_album_photo_iv)
        private val shareButton: ImageView = view.findViewById(R.id.item_grid_share_btn)

        fun bind(imagePath: String, onItemClick: (String) -> Unit, onShareClick: (String) -> Unit) {
            // Reads the full system display width, not the parent's width, so the cell size does
            // not follow the RecyclerView's own size.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // Three cells share three quarters of the screen less 20dp; on a 1080px screen where
            // dp2px gives 40, (810 - 40) / 3 = 256.67, truncated to 256px.
            val itemWidth = ((screenWidth * 0.75 - dp2px(itemView.context,20F)) / 3).toInt()

            // Width and height are both set, so every cell is square, and reassigning layoutParams
            // makes the view lay out again.
            itemView.layoutParams = itemView.layoutParams.apply {
                this.width = itemWidth
                this.height = itemWidth
            }
            imageView.layoutParams = imageView.layoutParams.apply {
                this.width = itemWidth
                this.height = itemWidth
            }

            // Loading into imageView replaces any earlier request on this recycled view, and the
            // override decodes the image at cell size.
            Glide.with(itemView.context)
                .load(imagePath)
                .override(itemWidth, itemWidth)  // 使用 itemWidth 作为图片的宽度和高度
                .transition(DrawableTransitionOptions.withCrossFade()) // 添加渐变效果
                .into(imageView)
            Log.d("显示图片",imagePath+",宽高:"+itemWidth)
            // Listeners are set on every bind, so a recycled holder reports the path of its
            // current item.
            itemView.setOnClickListener { onItemClick(imagePath) }
            shareButton.setOnClickListener { onShareClick(imagePath) }
        }
    }

    /**
     * Sizes and loads the photo the same way as PhotoViewHolder, but handles only the item click
     * and has no share button.
     */
    class PhotoOldViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageView: ImageView = view.findViewById(R.id.item_album_photo_iv)

        fun bind(imagePath: String, onItemClick: (String) -> Unit) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val itemWidth = ((screenWidth * 0.75 - dp2px(itemView.context,20F)) / 3).toInt()
            itemView.layoutParams = itemView.layoutParams.apply {
                this.width = itemWidth
                this.height = itemWidth
            }
            imageView.layoutParams = imageView.layoutParams.apply {
                this.width = itemWidth
                this.height = itemWidth
            }
            Glide.with(itemView.context)
                .load(imagePath)
                .override(itemWidth, itemWidth)  // 使用 itemWidth 作为图片的宽度和高度
                .transition(DrawableTransitionOptions.withCrossFade()) // 添加渐变效果
                .into(imageView)
            itemView.setOnClickListener { onItemClick(imagePath) }
        }
    }



    /**
     * Shows a header row with the date string exactly as given, with no formatting here.
     */
    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val textView: TextView = view.findViewById(R.id.item_album_date_tv)

        fun bind(date: String) {
            textView.text = date
        }
    }
}
