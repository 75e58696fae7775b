/*
 * Groups four nullable lists of search entries and flattens them into one list. allItems walks the
 * lists in a fixed order and writes each entry's positions back into the entry itself. Callers
 * must call it before reading index or indexOnAll.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class FastSearchPage(
       val  scene_list: MutableList<FastSearchRMB>? = ArrayList(),
       val  hi_chat_list: MutableList<FastSearchHeart>? = ArrayList(),
       val  parenting_list: MutableList<FastSearchHeart>? = ArrayList(),
       val  hi_chat_script_list: MutableList<FastSearchHeartCraft>? = ArrayList(),

       var scene_list_count: Int = 0,
       val num: Int = 0
){
       /**
        * The order is scene_list, hi_chat_script_list, hi_chat_list, parenting_list, and a null
        * list is skipped. With two scene items and one script item, the script item gets index 0
        * and indexOnAll 2.
        */
       fun allItems() : List<Any>{
              var i = 0
              val list = ArrayList<Any>()
              scene_list?.forEachIndexed { index, fastSearchRMB ->
                     fastSearchRMB.index = index
                     fastSearchRMB.indexOnAll = i++
                     list.add(fastSearchRMB)
              }
              hi_chat_script_list?.forEachIndexed { index, fastSearchHeartCraft ->
                     fastSearchHeartCraft.index = index
                     fastSearchHeartCraft.indexOnAll = i++
                     list.add(fastSearchHeartCraft)
              }
              hi_chat_list?.forEachIndexed { index, fastSearchHeart ->
                     fastSearchHeart.index= index
                     fastSearchHeart.indexOnAll = i++
                     list.add(fastSearchHeart)
              }

              parenting_list?.forEachIndexed { index, fastSearchHeart ->
                     fastSearchHeart.index = index
                     fastSearchHeart.indexOnAll = i++
                     list.add(fastSearchHeart)
              }
              return list
       }

       /**
        * Sums the four sizes, counting null as zero, so it equals allItems().size.
        */
       fun itemsCount() = (scene_list?.size ?: 0 ) + (hi_chat_list?.size ?: 0) + (parenting_list?.size ?: 0) + (hi_chat_script_list?.size ?: 0)
}
