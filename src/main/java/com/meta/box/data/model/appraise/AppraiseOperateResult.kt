/*
 * Carries a comment's result state (delete flag, opinion, counts and new replies) and flattens it
 * into an Android Parcel and back. writeToParcel and the private Parcel constructor must handle
 * fields in the same order. Each nullable field except commentId is preceded by an int flag, 0 for
 * null and 1 for present.
 */
package com.meta.box.data.model.appraise

import android.os.Parcel
import android.os.Parcelable

data class AppraiseOperateResult(
    var commentId: String? = null,
    var isDelete: Boolean = false,
    var opinion: Int? = null,
    var likeCount: Long? = null,
    var replyCount: Long? = null,
    var newReplyList: ArrayList<AppraiseReply>? = null,
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes, so the two must change together; the list
     * branch reads a size, then that many AppraiseReply entries through its CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else ArrayList<AppraiseReply>().apply { (0 until parcel.readInt()).forEach { _ -> add(AppraiseReply.CREATOR.createFromParcel(parcel)) } },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        // The Boolean is sent as 1 or 0, and the constructor reads any nonzero value as true.
        parcel.writeInt((if (isDelete) 1 else 0))
        if (opinion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(opinion!!)
        }
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(likeCount!!)
        }
        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(replyCount!!)
        }
        if (newReplyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many replies to read.
            parcel.writeInt(newReplyList!!.size)
            newReplyList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppraiseOperateResult> {
        override fun createFromParcel(parcel: Parcel): AppraiseOperateResult {
            return AppraiseOperateResult(parcel)
        }

        override fun newArray(size: Int): Array<AppraiseOperateResult?> {
            return arrayOfNulls(size)
        }
    }
}
