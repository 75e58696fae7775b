/*
 * Keeps a page counter starting at 1 and the loaded QA items; clear resets both together.
 */
package com.lansanex.xiaoguan.toc.view

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult

class QASceneModel {
    var currentPageFOrQA = 1
    var contentList:ArrayList<QAKeyWordItemResult> = arrayListOf()

    fun clear(){
        currentPageFOrQA = 1
        contentList.clear()
    }
}
