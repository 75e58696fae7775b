/*
 * Holds gallery state between uses: the keyword list, the current selection, the content list, the
 * RMB tab titles and the saved list states as Parcelable. clear resets everything by calling
 * clearSelected and then clearContent.
 */
package com.lansanex.xiaoguan.toc.view

import android.os.Parcelable
import android.util.Log

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Scene

// 图库的model
class TabAlbumModelCover {
    //关键词列表
    public var keywordlist:ArrayList<KeyWordEntity> = ArrayList()
    public var selectedKeyWordId = 0
    public var selectedKeyWordText = ""
    /**
     * Defaults to 1, and clearSelected sets it back to 1.
     */
    public var selectedKeyWordShare = 1
    public var contentList:ArrayList<KeyWordItemResult> = ArrayList()
    public var rmbTabTitles:ArrayList<Scene> = ArrayList()
    public var keywordListState: Parcelable? = null
    public var contentListState: Parcelable? = null
    public fun clear(){
        Log.d("图库缓存", "清空全部")
        keywordlist.clear()
        clearSelected()
        clearContent()
    }

    public fun clearContent(){
        Log.d("图库缓存", "清空content")
        contentListState = null
        contentList.clear()
        rmbTabTitles.clear()
    }

    public fun clearSelected(){
        Log.d("图库缓存", "清空选中")
        selectedKeyWordId = 0
        selectedKeyWordText = ""
        selectedKeyWordShare = 1
        keywordListState = null
        // Both clearSelected and clearContent clear rmbTabTitles, so clearing only the selection
        // drops the tabs but keeps contentList.
        rmbTabTitles.clear()
    }
}
