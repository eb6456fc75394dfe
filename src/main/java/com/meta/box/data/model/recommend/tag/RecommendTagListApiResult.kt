/*
 * Holds the result of a tag-list request, a request id plus an optional tag list, and is
 * parcelable. The list is encoded as a presence flag, a count, then each tag inline in order. For
 * two tags the parcel holds reqId, 1, 2, the first tag's fields, then the second tag's. A null
 * list is written as reqId, 0.
 */
package com.meta.box.data.model.recommend.tag

data class RecommendTagListApiResult(@get:JvmName("reqIdValue") val reqId: String?, @get:JvmName("tagListValue") val tagList: List<RecommendTagInfo>?) : android.os.Parcelable {

    constructor(parcel: android.os.Parcel) : this(parcel.readString(), with(parcel) {
        // An empty list is written as 1, 0 and comes back as an empty ArrayList, not null. Only a
        // 0 flag yields null.
        if (readInt() == 0) {
            null
        } else {
            ArrayList<RecommendTagInfo>().apply {
                // The count written before the tags bounds the loop. this@with is the parcel,
                // passed so each tag consumes its fields in sequence.
                repeat(readInt()) { add(RecommendTagInfo.CREATOR.createFromParcel(this@with)) }
            }
        }
    })

    /**
     * 请求id
     */
    fun getReqId(): String? {
        return reqId
    }

    /**
     * 标签列表
     */
    fun getTagList(): List<RecommendTagInfo>? {
        return tagList
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(reqId)
        tagList.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size must come before the tags because the reader uses it to know how many
                // tags to decode.
                parcel.writeInt(it.size)
                it.forEach { tag ->
                    tag.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<RecommendTagListApiResult> {
            override fun createFromParcel(parcel: android.os.Parcel): RecommendTagListApiResult {
                return RecommendTagListApiResult(parcel)
            }

            override fun newArray(size: Int): Array<RecommendTagListApiResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
