package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

import com.bumptech.glide.Glide

/**
 * Returned from a DisposableEffect, so that leaving composition clears this target's Glide request
 * and stops its load.
 */
class GlideTargetDisposer(private val context: Context, private val target: BitmapTarget): DisposableEffectResult {
    override fun dispose() {
        Glide.with(context).clear(target)
    }

}
