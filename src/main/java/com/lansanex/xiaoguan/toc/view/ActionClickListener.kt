/*
 * Routes a view click to one of several handler functions on adapter and tab view classes, chosen
 * by an integer action code. The stored target and associated value are cast to the types that
 * handler expects.
 */
package com.lansanex.xiaoguan.toc.view

import android.text.Spanned
import android.view.View

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.HeartScene

import kotlin.jvm.internal.Ref

/**
 * target and associateValue must match the types their actionType casts them to. A mismatch throws
 * ClassCastException when the view is clicked, not when the listener is built.
 */
class ActionClickListener(
    val target: Any,
    val associateValue: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 to 5 each map to one handler. Any other value, negatives included, falls to the
        // song-content branch; for example, actionType 9 casts associateValue to
        // Ref.ObjectRef<String?>.
        when (actionType) {
            0 -> AIIntroOptionAdapter.onOptionClick(
                target as AIIntroOptionAdapter,
                associateValue as AIIntroOption,
                v
            )
            1 -> TabCarV.commitCuCardText(
                target as TabCarV,
                associateValue as String,
                v
            )
            2 -> TabCarV.commitSpannedText(
                target as TabCarV,
                associateValue as Spanned,
                v
            )
            3 -> TabHatV.onInteractionClick(
                target as TabHatV,
                associateValue as Category,
                v
            )
            4 -> TabHeartV.onInteractionClick(
                target as TabHeartV,
                associateValue as Category,
                v
            )
            5 -> TabHeartV.onSceneItemClick(
                target as TabHeartV,
                associateValue as HeartScene,
                v
            )
            else -> TabHeartV.onSongContentClick(
                target as TabHeartV,
                associateValue as Ref.ObjectRef<String?>,
                v
            )
        }
    }
}
