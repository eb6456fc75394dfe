/*
 * Holds one reply's author, text, like opinion and like count, and makes it Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. The
 * nullable opinion, userLabelInfo and localIsExpand fields are each written after a 0/1 presence
 * flag, so null can be told apart from a stored value.
 */
package com.meta.box.data.model.appraise

import android.os.Parcel
import android.os.Parcelable
import com.meta.box.data.model.community.LabelInfo

data class AppraiseReply(
    val replyId: String,
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val origin: String?,
    val content: String?,
    var opinion: Int?,
    val selfVisible: Boolean,
    val replyContentId: String?,
    val replyName: String?,
    val replyTime: Long,
    val replyUid: String?,
    var likeCount: Long,
    val commentId: String?,
    val userLabelInfo: LabelInfo?,
    var localIsExpand: Boolean? = false
) : Parcelable {
    /**
     * Returns true only when opinion is set and equals OPTION_LIKE. A null opinion, or
     * OPTION_NO_STATE (0), counts as not liked.
     */
    fun isLike(): Boolean {
        opinion?.let {
            return it == OPTION_LIKE
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.replyId)
        out.writeString(this.uid)
        out.writeString(this.nickname)
        out.writeString(this.avatar)
        out.writeString(this.origin)
        out.writeString(this.content)
        // A 0 flag means null; otherwise a 1 flag is followed by the value. For example, opinion 1
        // writes 1,1 and opinion 0 writes 1,0, so a stored 0 is not read back as null.
        if (this.opinion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.opinion!!)
        }
        out.writeInt(if (this.selfVisible) 1 else 0)
        out.writeString(this.replyContentId)
        out.writeString(this.replyName)
        out.writeLong(this.replyTime)
        out.writeString(this.replyUid)
        out.writeLong(this.likeCount)
        out.writeString(this.commentId)
        // The label's own fields follow the 1 flag, and LabelInfo.CREATOR reads them back at this
        // same position.
        if (this.userLabelInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.userLabelInfo?.writeToParcel(out, flags)
        }
        // Three states: null writes 0, true writes 1,1 and false writes 1,0.
        if (this.localIsExpand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.localIsExpand == true) 1 else 0)
        }
    }


    companion object {

        /**
         * These are the opinion values; only OPTION_LIKE makes isLike return true.
         */
        const val OPTION_NO_STATE = 0
        const val OPTION_LIKE = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppraiseReply> {
            override fun createFromParcel(parcel: Parcel): AppraiseReply {
                // Arguments are read in the exact order writeToParcel wrote them. replyId and uid
                // are asserted non-null, so a null string in either slot throws.
                return AppraiseReply(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else LabelInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AppraiseReply?> {
                return arrayOfNulls(size)
            }

        }

    }

}
