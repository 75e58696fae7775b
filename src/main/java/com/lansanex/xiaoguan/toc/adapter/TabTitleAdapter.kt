/*
 * Shows a row of category tabs that share the given width evenly and highlights one of them. A tap
 * calls selected, which rewrites isSelected on every Category in datas, redraws all rows and then
 * passes the tapped category to OnItemClick. Binding reads only each category's isSelected flag to
 * pick blue or grey, so that flag is the state that binding, selected and clearSelected share.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category
import kotlin.math.roundToInt

class TabTitleAdapter(
    val datas: List<Category>,
    val contentWidth: Double,
    val onItemClick: OnItemClick
) : RecyclerView.Adapter<TabTitleAdapter.ViewHolder>() {
    private var mSelect: Int? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tab_heart, parent, false)
        val viewHolder = ViewHolder(view)
        // Each tab takes an equal share of the available width
        val lp = viewHolder.itemView.layoutParams
        // Rounding happens before the integer division, so a width of 1000.4 across 3 tabs gives
        // 1000 / 3 = 333 px each; this never runs with an empty list, since getItemCount returns
        // datas.size.
        lp.width = contentWidth.roundToInt() / datas.size
        viewHolder.itemView.layoutParams = lp
        // The width was set on the inflated view itself, so the holder returned here keeps it.
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val category = datas[position]
        holder.title.text = category.title
        if (category.isSelected) {
            holder.title.setTextColor(Color.parseColor("#2B93E9"))
        } else {
            holder.title.setTextColor(Color.parseColor("#666666"))
        }
        // The listener holds the bound position, and each selection's notifyDataSetChanged rebinds
        // every row, so the positions stay current.
        holder.itemView.setOnClickListener {
            selected(position)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun clearSelected() {
        mSelect = null
        // Resetting every flag turns all tabs grey on the rebind, and no callback fires.
        datas.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    interface OnItemClick {
        fun onItemClick(category: Category?)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView

        init {
            title = view.findViewById(R.id.title_tv)
        }
    }

    /**
     * Matching by id rather than by index highlights every category that shares the tapped id, and
     * the callback runs after the redraw has been requested.
     */
    fun selected(position: Int) {
        mSelect = position
        datas.forEach { category ->
            category.isSelected = (category.id == datas[position].id)
        }
        notifyDataSetChanged()
        onItemClick.onItemClick(datas[position])
    }
}
