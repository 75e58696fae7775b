/*
 * Binds a list of ChatMessage items into item_chat rows. Question messages show on the self side,
 * and every other type shows on the answer side. Answer text with more than one non-blank line
 * gets a toggle button that switches between one TextView and a stack of per-line TextViews with
 * dividers between them. The toggle state is kept in each message's isSplit value, so the chosen
 * view comes back on rebind. Taps on any text send that text to onTextClick, and taps on the row
 * call onBGClick.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage_Type_QUESTION
import com.lansanex.xiaoguan.toc.utils.dpToPx

class ChatAdapter(val context: Context, val datas: List<ChatMessage>, val onTextClick:(String) ->Unit, val onBGClick:()->Unit, val onAvatorClick: (()->Unit)? = null) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val selfAvator: ImageView = v.findViewById(R.id.chat_self_avator)
        val selfTextView: TextView = v.findViewById(R.id.chat_self_textview)
        val otherSplitLL: LinearLayout = v.findViewById(R.id.chat_answer_split_ll)
        val otherAvator: ImageView = v.findViewById(R.id.chat_answer_avator)
        val otherTextView: TextView = v.findViewById(R.id.chat_answer_textview)
        val splitBtn: TextView = v.findViewById(R.id.chat_split_btn)
    }

    /**
     * The height is reset to WRAP_CONTENT on every bind, so a recycled row takes its size from the
     * new content and not from the row it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.itemView.layoutParams = layoutParams
        val data = datas[position]
        // Only ChatMessage_Type_QUESTION goes to the self side; every other type is treated as an
        // answer.
        if(data.type == ChatMessage_Type_QUESTION){
            holder.selfAvator.visibility = View.VISIBLE
            holder.selfTextView.visibility = View.VISIBLE
            holder.selfTextView.text = data.content.value
            holder.selfTextView.setOnClickListener {
                onTextClick.invoke(datas[position].content.value)
            }
            // The other avatar is made INVISIBLE and not GONE, so it keeps its space. Its text is
            // cleared so a reused holder shows no old answer.
            holder.otherAvator.visibility = View.INVISIBLE
            holder.otherTextView.visibility = View.GONE
            holder.otherTextView.text = ""
            // Questions never split, but normalStatus still runs so a reused holder drops any
            // split views from an earlier answer.
            normalStatus(holder)
        }else{
            holder.selfAvator.visibility = View.INVISIBLE
            holder.selfTextView.visibility = View.GONE
            holder.selfTextView.text = ""
            holder.otherAvator.visibility = View.VISIBLE
            holder.otherTextView.visibility = View.VISIBLE
            holder.otherTextView.text = data.content.value
            holder.otherTextView.setOnClickListener {
                onTextClick.invoke(datas[position].content.value)
            }
            val value = data.content.value
            // This splits on runs of \n and \r and drops blank parts. For example, "a\r\n\r\nb"
            // gives ["a","b"], so blank lines between text do not count as extra parts.
            val split =
                value.split(Regex("[\\n\\r]+")).filter { it.isNotBlank() }

            // Only text with two or more non-blank lines gets the split toggle. A single line uses
            // the plain layout.
            if (split.size > 1) {
                splitStatus(holder, split, data)
            } else {
                normalStatus(holder)
            }
        }

        holder.itemView.setOnClickListener {
            onBGClick.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Empties and hides the split container and hides the toggle button. It leaves the visibility
     * of the answer TextView to the caller.
     */
    fun normalStatus(holder: ViewHolder) {
        holder.otherSplitLL.removeAllViews()
        holder.otherSplitLL.visibility = View.GONE
        holder.splitBtn.visibility = View.GONE
    }

    /**
     * Clears the container first, so repeated toggling does not pile up views. When isSplit is
     * true it shows the pieces; when it is false or null it shows the merged text.
     */
    fun splitStatus(holder: ViewHolder, texts: List<String>, chatMessage: ChatMessage) {
        holder.otherSplitLL.removeAllViews()
        if (chatMessage.isSplit.value == true) {
            holder.otherTextView.visibility = View.GONE
            holder.otherSplitLL.visibility = View.VISIBLE
            holder.splitBtn.visibility = View.VISIBLE
            holder.splitBtn.text = "合并"

            holder.splitBtn.setOnClickListener {
                // Null counts as false, so the first tap sets isSplit to true. The holder is
                // redrawn in place without notifying the adapter.
                chatMessage.isSplit.value = !(chatMessage.isSplit.value ?: false)
                splitStatus(holder, texts, chatMessage)
            }
            // Counts which part is being drawn, so the divider check below can tell when it has
            // reached the last part.
            var position = 0
            texts.forEach {
                val splitPosition = position
                position += 1
                val sp = it.split("\n")
                // Each piece gets its own grey 14sp TextView with 6dp padding above and below.
                sp.forEach { str ->
                    val modifyText = TextView(context)
                    modifyText.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    modifyText.setTextColor(Color.parseColor("#666666"))
                    modifyText.textSize = 14f
                    modifyText.text = str
                    modifyText.setPadding(0, 6.dpToPx(modifyText.context), 0, 6.dpToPx(modifyText.context))
                    modifyText.setOnClickListener {
                        // A tap on a piece sends only that piece's text, not the whole message.
                        onTextClick.invoke(str)
                    }
                    holder.otherSplitLL.addView(modifyText)
                    // a divider follows every piece except those of the last part
                    if (splitPosition < (texts.size - 1)) {
                        val divider = View(context)
                        // The divider is 1dp high and spans the full width. It uses LinearLayout
                        // params because the container is a LinearLayout.
                        val height = 1.dpToPx(divider.context)
                        divider.layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height
                            )
                        divider.setBackgroundColor(
                            ContextCompat.getColor(
                                divider.context,
                                R.color.divider_gray
                            )
                        )
                        holder.otherSplitLL.addView(divider)
                    }
                }
            }
        } else {
            // In the merged state the full answer TextView is visible and the toggle offers
            // splitting again.
            holder.otherTextView.visibility = View.VISIBLE
            holder.otherSplitLL.visibility = View.GONE
            holder.splitBtn.text = "拆分"
            holder.splitBtn.visibility = View.VISIBLE
            holder.splitBtn.setOnClickListener {
                chatMessage.isSplit.value = !(chatMessage.isSplit.value ?: false)
                splitStatus(holder, texts, chatMessage)
            }
        }
    }
}
