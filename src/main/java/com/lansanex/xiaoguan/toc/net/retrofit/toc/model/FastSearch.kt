/*
 * Holds four nullable result lists plus a num value, and exposes a null-tolerant total count and a
 * single flattened list. allItems writes position data back into the element objects, so those
 * objects keep the stamped values after the call.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class FastSearch(val scene_list: List<FastSearchRMB>? = ArrayList(),
                      val hi_chat_list: List<FastSearchHeart>? = ArrayList(),
                      val parenting_list: List<FastSearchHat>? = ArrayList(),
                      val hi_chat_script_list: List<FastSearchHeartCraft>? = ArrayList(),
                      val num: Int = 0) {

    fun itemsCount(): Int{
        // Null lists count as zero; sizes 2, 0, null and 3 give 5, and num is not used.
        return (scene_list?.size?:0) + (hi_chat_list?.size?:0) + (parenting_list?.size?:0) + (hi_chat_script_list?.size?:0)
    }

    // Flattens all lists in display order, tagging each item with its index in its own list and in the whole result
    fun allItems(): List<Any>{
        val items = arrayListOf<Any>()
        // Keeps counting across lists: with two scene items and one script item, the script item
        // gets index 0 and indexOnAll 2.
        var indexOfAll = 0
        if (scene_list != null) {
            for ((index, value) in scene_list.withIndex()) {
                // Writes onto the element itself, not a copy held in items.
                value.index = index
                value.indexOnAll = indexOfAll
                items.add(value)
                indexOfAll++
            }
        }
        // Script items go second, before hi_chat_list, which differs from the constructor's order.
        if (hi_chat_script_list != null) {
            for ((index, value) in hi_chat_script_list.withIndex()) {
                value.index = index
                value.indexOnAll = indexOfAll
                items.add(value)
                indexOfAll++
            }
        }
        if (hi_chat_list != null) {
            for ((index, value) in hi_chat_list.withIndex()) {
                value.index = index
                value.indexOnAll = indexOfAll
                items.add(value)
                indexOfAll++
            }
        }
        if (parenting_list != null) {
            for ((index, value) in parenting_list.withIndex()) {
                value.index = index
                value.indexOnAll = indexOfAll
                items.add(value)
                indexOfAll++
            }
        }
        return items
    }
}
