/*
 * Glide target that writes each loaded bitmap into a Compose MutableState, so composables reading
 * it recompose when the image arrives. Clears and failures do nothing, so the last bitmap stays
 * shown.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val state: MutableState<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        state.value = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
