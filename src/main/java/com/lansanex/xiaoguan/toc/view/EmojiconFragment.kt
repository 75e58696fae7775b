package com.lansanex.xiaoguan.toc.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R

/**
 * 表情面板
 * Fills a container of the emoji keyboard with the emoji strings emoji1..emoji24; a tap hands the
 * emoji to onEmojiconClicked. useSystemDefault comes from the "Emoji" setting; the emoji are drawn
 * with the system font either way.
 */
class EmojiconFragment private constructor(val useSystemDefault: Boolean) {

    fun attach(container: ViewGroup, onEmojiconClicked: (String) -> Unit) {
        val context = container.context
        val emojis = EMOJI_IDS.map { context.getString(it) }
        val gridView = GridView(context)
        gridView.numColumns = 8
        gridView.adapter = object : ArrayAdapter<String>(context, 0, emojis) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val tv = (convertView as? TextView) ?: TextView(context).apply {
                    gravity = Gravity.CENTER
                    textSize = 24f
                    minHeight = (40 * resources.displayMetrics.density).toInt()
                }
                tv.text = getItem(position)
                return tv
            }
        }
        gridView.setOnItemClickListener { _, _, position, _ -> onEmojiconClicked(emojis[position]) }
        container.addView(gridView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    companion object {
        private val EMOJI_IDS = intArrayOf(
            R.string.emoji1, R.string.emoji2, R.string.emoji3, R.string.emoji4, R.string.emoji5, R.string.emoji6,
            R.string.emoji7, R.string.emoji8, R.string.emoji9, R.string.emoji10, R.string.emoji11, R.string.emoji12,
            R.string.emoji13, R.string.emoji14, R.string.emoji15, R.string.emoji16, R.string.emoji17, R.string.emoji18,
            R.string.emoji19, R.string.emoji20, R.string.emoji21, R.string.emoji22, R.string.emoji23, R.string.emoji24
        )

        @JvmStatic
        fun newInstance(useSystemDefault: Boolean): EmojiconFragment {
            return EmojiconFragment(useSystemDefault)
        }
    }
}
