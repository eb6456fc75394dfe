/*
 * Carries a page of fan entries together with a total count and an end flag, and copies it through
 * an Android Parcel by hand. writeToParcel and createFromParcel must keep the same field order:
 * total as a long, an int marker for whether the list exists, then the list size and each entry,
 * and last the end flag as 0 or 1. Each nested entry writes its three nullable strings in a fixed
 * order and reads them back in that order.
 */
package com.meta.box.data.model.community

import android.os.Parcel
import android.os.Parcelable

data class UserFansResult(
    val total: Long,
    var dataList: MutableList<UserFansInfo>? = null,
    val end: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserFansResult> {
        override fun createFromParcel(parcel: Parcel): UserFansResult {
            return UserFansResult(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else ArrayList<UserFansInfo>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(
                            UserFansInfo.createFromParcel(parcel)
                        )
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserFansResult?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(total)
        // A null list writes only the 0 marker and no size. An empty list writes 1 and then 0, so
        // it comes back empty rather than null.
        if (dataList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dataList!!.size)
            dataList!!.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (end) 1 else 0)
    }


    data class UserFansInfo(
        var uuid: String? = null,
        var avatar: String? = null,
        var nickname: String? = null,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserFansInfo> {
            override fun createFromParcel(parcel: Parcel): UserFansInfo {
                // The strings are read as uuid, avatar and nickname, the order writeToParcel uses.
                return UserFansInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<UserFansInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(avatar)
            dest.writeString(nickname)
        }
    }
}
