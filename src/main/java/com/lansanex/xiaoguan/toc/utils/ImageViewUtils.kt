package com.lansanex.xiaoguan.toc.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The current drawable is used while loading and on failure, so the old image stays visible.
 */
fun ImageView.loadImage(url: String) {
    Glide.with(this)
        .load(url)
        .apply(
            RequestOptions()
                .placeholder(this.drawable)
        )
        .error(this.drawable)
        .into(this)
}
