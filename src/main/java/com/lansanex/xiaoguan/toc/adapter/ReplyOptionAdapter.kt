/*
 * A radio-style list of chat service options, each row showing option_name beside a selected or
 * unselected radio icon. A row click calls selected, which flags only options whose id equals the
 * tapped one, rebinds all rows and then runs the onItemClick lambda. State is kept on each
 * option's isSelected field, so anyone else holding the same list objects sees it too.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatServiceOption

class ReplyOptionAdapter(val datas: List<ChatServiceOption>, val onItemClick:ChatServiceOption.() -> Unit) :
    RecyclerView.Adapter<ReplyOptionAdapter.ViewHolder>() {

    private var mSelect: Int? = null


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.expand_iv)
        val title: TextView = view.findViewById(R.id.expand_title)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_expand_name, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun selected(position: Int) {
        mSelect = position
        datas.forEach {
            // Comparing by id means duplicate ids would all show as selected at once.
            if (it.id == datas[position].id) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
        notifyDataSetChanged()
        // The lambda runs with the chosen option as its receiver, after every flag has been
        // updated.
        onItemClick(datas[position])

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = datas[position]
        holder.title.text = data.option_name
        if (data.isSelected) {
            holder.image.setImageResource(R.drawable.keyboard_radio_selected)
        } else {
            holder.image.setImageResource(R.drawable.keyboard_radio)

        }



        holder.itemView.setOnClickListener { selected(position) }
    }


}
