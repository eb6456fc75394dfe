/*
 * A recommendation tag holds a type string, optional linked content and an icon URL, and is
 * parcelable. The linked content is written inline, after a 0/1 presence flag, so its three
 * strings sit between tagType and iconUrl in the parcel. Constructor and writeToParcel must stay
 * mirrored step by step.
 */
package com.meta.box.data.model.recommend.tag

import android.os.Parcel
import android.os.Parcelable

data class RecommendTagInfo(@get:JvmName("tagTypeValue") val tagType: String?, @get:JvmName("itemInfoValue") val itemInfo: RecommendTagContentInfo?, @get:JvmName("iconUrlValue") val iconUrl: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else RecommendTagContentInfo.CREATOR.createFromParcel(parcel),
        parcel.readString())

    /**
     * 标签类型（post_tag帖子标签，game游戏标签，tag标签）
     */
    fun getTagType(): String? {
        return tagType
    }

    /**
     * 标签关联游戏或标签内容
     */
    fun getItemInfo(): RecommendTagContentInfo? {
        return itemInfo
    }

    /**
     * 标签图url
     */
    fun getIconUrl(): String? {
        return iconUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagType)
        // The flag must come before the content because the reading constructor decides from it
        // whether any content fields follow.
        if (itemInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the content's fields directly, with no class name, so the reader must rebuild
            // it with RecommendTagContentInfo.CREATOR rather than a generic readParcelable.
            itemInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendTagInfo> {
            override fun createFromParcel(parcel: Parcel): RecommendTagInfo {
                return RecommendTagInfo(parcel)
            }

            override fun newArray(size: Int): Array<RecommendTagInfo?> {
                return arrayOfNulls(size)
            }
        }

        /** post_tag 帖子标签 */
        const val TAG_TYPE_POST_TAG = "post_tag"
        /** game 游戏标签 */
        const val TAG_TYPE_GAME = "game"
        /** tag 标签 */
        const val TAG_TYPE_TAG = "tag"
    }
}
