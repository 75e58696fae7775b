/*
 * Two kinds of list entries: a photo by path, or date header text.
 */
package com.lansanex.xiaoguan.toc.adapter

sealed class AlbumItem {
    data class PhotoItem(val imagePath: String) : AlbumItem()
    data class DateItem(val date: String) : AlbumItem()
}
