/*
 * Builds a horizontal RecyclerView of Letter items through CorrectionLetterAdapter, with two
 * entries added to the backing list at construction. Callers change the shared list and then call
 * notifyDataSetChanged to redraw it.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.adapter.CorrectionLetterAdapter
import com.lansanex.xiaoguan.toc.db.entity.Letter

class CorrectionLettersV(
    var context: Context, // 上下文
    var mainContainer: RecyclerView // 主容器
) {

    /**
     * The adapter holds this same list object, so edits to it appear only after
     * notifyDataSetChanged is called.
     */
    private val datas = ArrayList<Letter>()

    private val adoaper = CorrectionLetterAdapter(datas) { letter ->

    }


    init {
        // 添加测试数据
        datas.add(Letter(0, "", "测试词"))
        datas.add(Letter(1, "", "测试词2"))
        // 设置为线性布局
        val manager = LinearLayoutManager(context)
        // 设置为水平布局
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mainContainer.layoutManager = manager
        mainContainer.adapter = adoaper
    }


    fun notifyDataSetChanged(){
        adoaper.notifyDataSetChanged()
    }

}
