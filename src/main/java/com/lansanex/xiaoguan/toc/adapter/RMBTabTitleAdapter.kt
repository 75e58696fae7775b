/*
 * A horizontal tab list of scenes, with the selected tab shown in a different colour. Selection
 * lives on each Scene's isSelected flag. selected(position) sets the flag on matching ids and
 * clears the rest, rebinds every row and then reports the scene to the OnItemClick callback.
 * clearSelected drops all flags without a callback, and getSelected reads the flag back.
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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Scene

class RMBTabTitleAdapter(val datas: List<Scene>, val onItemClick:OnItemClick) :
    RecyclerView.Adapter<RMBTabTitleAdapter.ViewHolder>() {
    interface OnItemClick{
        fun onItemClick(item:Scene)
    }
    private var mSelect:Int? = null
    

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tab_rmb, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun selected(position: Int) {
            mSelect = position
            // Matching is by id, so every scene that shares the tapped scene's id is flagged; a
            // position outside datas throws.
            datas.forEach {
                if (it.id == datas[position].id) {
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }
            notifyDataSetChanged()
            onItemClick.onItemClick(datas[position])


    }
    
    fun clearSelected(){
        mSelect = null
        datas.forEach{
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Blue text marks a selected scene and grey an unselected one; the click handler uses the
     * position captured at bind time.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = datas[position]
        holder.title.text = data.name
        if(data.isSelected){
            holder.title.setTextColor(Color.parseColor("#2B93E9"))
        }else{
            holder.title.setTextColor(Color.parseColor("#666666"))

        }

        holder.itemView.setOnClickListener { selected(position) }
    }
    
    /**
     * Returns the first flagged scene, or null when none is selected.
     */
    fun getSelected() = datas.find { it.isSelected }


}
