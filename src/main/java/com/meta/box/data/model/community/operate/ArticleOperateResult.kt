/*
 * Holds the counts and flags that result from an operation on a post, and carries them through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. Each nullable number or flag is preceded by an int marker: 0 means null and 1 means a
 * value follows.
 */
package com.meta.box.data.model.community.operate

import android.os.Parcel
import android.os.Parcelable

data class ArticleOperateResult(
    var uuid: String? = null,
    var blockIdList: List<String>? = null,
    var resId: String? = null,
    /** 帖子点击数 */
    var clickCount: Long? = null,
    var isDelete: Boolean = false,

    /**
     * 评价类型
     * */
    var evaluateType: Int? = null,
    /** 帖子点赞数 */
    var likeCount: Long? = null,
    /** 帖子晕赞数 */
    var dizzyCount: Long? = null,
    /** 帖子踩数 */
    var hateCount: Long? = null,
    /** 帖子评论数(一级评论) */
    var commentCount: Long? = null,
    var isFollow: Boolean? = null
) : Parcelable {

    /**
     * Turns the nullable follow flag into 1 for true, 0 for false, and null when unknown; for
     * example, isFollow = false gives 0.
     */
    fun getIsFollow(): Int? {
        return isFollow?.let {
            if (it) 1 else 0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeStringList(blockIdList)
        parcel.writeString(resId)
        // A lone 0 marker stands for null; otherwise 1 is followed by the value, so the reader
        // checks the marker before reading the long. Every nullable field below uses the same
        // scheme.
        if (clickCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(clickCount!!)
        }
        // isDelete is non-null, so it is written as a bare 0 or 1 with no marker.
        parcel.writeInt(if (isDelete) 1 else 0)
        if (evaluateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(evaluateType!!)
        }
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(likeCount!!)
        }
        if (dizzyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dizzyCount!!)
        }
        if (hateCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(hateCount!!)
        }
        if (commentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(commentCount!!)
        }
        if (isFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes two ints: the marker 1, then 1 for true or 0 for false.
            parcel.writeInt(if (isFollow!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleOperateResult> {
        /**
         * Arguments are passed by position in constructor order, which is also the write order.
         * Each readInt marker is consumed before the value it guards, so reordering either side
         * shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): ArticleOperateResult {
            return ArticleOperateResult(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ArticleOperateResult?> {
            return arrayOfNulls(size)
        }
    }

}
