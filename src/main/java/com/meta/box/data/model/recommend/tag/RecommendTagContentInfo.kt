/*
 * Holds what a recommendation tag points at (an id, a name and a package name, all nullable) and
 * carries it across Android Parcels. The secondary constructor and writeToParcel must keep the
 * same field order: contentId, contentName, then packageName, each as one string.
 */
package com.meta.box.data.model.recommend.tag

/**
 * The JvmName renames give the generated property getters different JVM names, so they don't clash
 * with the explicit getContentId, getContentName and getPackageName methods below.
 */
data class RecommendTagContentInfo(@get:JvmName("contentIdValue") val contentId: String?, @get:JvmName("contentNameValue") val contentName: String?, @get:JvmName("packageNameValue") val packageName: String?) : android.os.Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them. Reordering either side silently
     * swaps the fields.
     */
    constructor(parcel: android.os.Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    /**
     * 标签关联游戏id或标签id
     */
    fun getContentId(): String? {
        return contentId
    }

    /**
     * 标签关联游戏名称或标签名称
     */
    fun getContentName(): String? {
        return contentName
    }

    /**
     * 标签关联游戏包名
     */
    fun getPackageName(): String? {
        return packageName
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(contentName)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<RecommendTagContentInfo> {
            override fun createFromParcel(parcel: android.os.Parcel): RecommendTagContentInfo {
                return RecommendTagContentInfo(parcel)
            }

            override fun newArray(size: Int): Array<RecommendTagContentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
