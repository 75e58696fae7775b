/*
 * Keeps mutable state: a type id, a vertical offset, two saved Parcelables and two lists, the
 * first of which findTypeNameBy searches.
 */
package com.lansanex.xiaoguan.toc.view

import android.os.Parcelable
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwArticleEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwSonClassEntity

class TabMomentModel {
    var momentIWithTypeId: Int = 0
    var momentJWithOffsetY: Float = 0f
    var momentIState: Parcelable? = null
    var momentJState: Parcelable? = null
    var mMomentIFwSonData: ArrayList<FwSonClassEntity> = arrayListOf()
    var mMomentJSearchArticleData: ArrayList<FwArticleEntity> = arrayListOf()

    /**
     * Scans the list in order, and the first entry whose type_id matches wins. No match, or an
     * empty list, gives an empty string.
     */
    fun findTypeNameBy(typeId: Int): String? {
        for (e in mMomentIFwSonData) {
            if (e.type_id == typeId) {
                return e.article_type
            }
        }
        return ""
    }
}
