/*
 * Carries an optional comment id and reply id as a Parcelable so an appraisal page can be opened
 * at a given comment or reply.
 */
package com.meta.box.data.model.appraise

import android.os.Parcel
import android.os.Parcelable

data class JumpAppraisePageInfo(
    var commentId: String?,
    var replyId: String?,
) : Parcelable {
    /**
     * Both strings are read in the order writeString stored them; a null that was written comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeString(replyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<JumpAppraisePageInfo> {
        override fun createFromParcel(parcel: Parcel): JumpAppraisePageInfo {
            return JumpAppraisePageInfo(parcel)
        }

        override fun newArray(size: Int): Array<JumpAppraisePageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
