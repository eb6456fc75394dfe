/*
 * Records a follow or unfollow of another user, together with that user's info, and flattens it
 * into an Android Parcel. Fields are written and read in the same order: the id string, then a
 * marker int before the nested user info and another before the follow flag.
 */
package com.meta.box.data.model.community.operate

import android.os.Parcel
import android.os.Parcelable
import com.meta.box.data.model.community.UserFansResult

data class FollowOperateResult(
    /** 操作的用户ID */
    var otherUuid: String? = null,
    /** 用户信息 */
    var userInfo: UserFansResult.UserFansInfo? = null,
    /** 是否关注 */
    var isFollow: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otherUuid)
        if (userInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the 1 marker, the nested info writes its own fields inline into this parcel,
            // so the reader must call UserFansInfo's CREATOR at the same position.
            userInfo!!.writeToParcel(parcel, flags)
        }
        if (isFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null flag writes only the 0 marker; otherwise the marker 1 is followed by 1 for
            // true or 0 for false.
            parcel.writeInt(if (isFollow!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FollowOperateResult> {
        override fun createFromParcel(parcel: Parcel): FollowOperateResult {
            // Reads in write order; a 0 marker yields null, and nothing more is read for that
            // field.
            return FollowOperateResult(
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserFansResult.UserFansInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FollowOperateResult?> {
            return arrayOfNulls(size)
        }
    }
}
