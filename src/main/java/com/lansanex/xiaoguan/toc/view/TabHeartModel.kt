/*
 * Holds mutable state for a tab with the same fields as TabHatModel, but with a SearchHeartModel.
 * It has no methods, so callers make every change.
 */
package com.lansanex.xiaoguan.toc.view

import android.os.Parcelable
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CategoryContent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHeartModel

class TabHeartModel {
    var searchKeyword: String? = null
    var isSearchMode: Boolean = false
    var searchHeartModel: SearchHeartModel? = null
    /**
     * Both ids start null, so no category id is set until a caller assigns one.
     */
    var categoryId: Long? = null
    var sonCategoryId: Long? = null

    var tabTitlesList: ArrayList<Category> = arrayListOf()
    var categoryContentList: ArrayList<CategoryContent> = arrayListOf()

    // 分页相关
    var page: Int = 1
    var limit: Int = 20
    var hasMore: Boolean = true

    // 状态保存
    var categoryListState: Parcelable? = null
    var categoryList: ArrayList<Category> = arrayListOf()
}
