/*
 * Carries one image's id, name and three URLs between Android components as a Parcelable, and
 * builds a list of them from Picture objects. Only the five strings go into the Parcel, so
 * upload_num comes back as 0 after unparceling.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
    var id: String,
    var name: String,
    var url: String,
    var http_url: String,
    var thumbnail_url:String,
    var upload_num: Int = 0
) : Parcelable
{
    // 实现 createFromParcel 和 newArray
    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }

        fun generatedFromPictures(pictures: ArrayList<Picture>):ArrayList<ImageInfo>{
            val resArray = ArrayList<ImageInfo>(pictures.size)
            pictures.forEach{
                // The numeric id becomes a String, and upload_num takes its default of 0.
                resArray.add(ImageInfo(it.id.toString(),it.name,it.url,it.http_url, it.thumbnail_url))
            }
            return resArray
        }

    }

    // 从 Parcel 读取的次构造函数，upload_num 不写入 Parcel
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
    ) {

    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order must match the read order in the Parcel constructor, so a new field must be
    // added in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(http_url)
        parcel.writeString(thumbnail_url)
    }
}
