/*
 * Declares callbacks for an implementer to supply; contentShareMomentClick is overloaded, so a
 * caller picks the one-string or two-string form by argument count.
 */
package com.lansanex.xiaoguan.toc.adapter

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo

interface FastSearchItemClickListener {
    fun onItemClick(copy: String)
    fun searchKeywordOnAddOrModify(scenseId: Long, shouldUseId: Long, question: String, answer: String, imagIntentList: ArrayList<ImageInfo>)
    fun searchKeywordOnShow(id: Long, type: Int, answer: String)
    fun fastSearchOnImageClick(images: String)
    fun contentShareMomentClick(share: String)
    fun contentShareMomentClick(copy: String, share: String)
}
