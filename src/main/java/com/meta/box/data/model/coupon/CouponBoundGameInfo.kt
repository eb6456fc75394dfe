/*
 * Holds the id, package, icon and name of the game a coupon is bound to, and writes them to and
 * reads them back from an Android Parcel in one fixed order.
 */
package com.meta.box.data.model.coupon

import android.os.Parcel
import android.os.Parcelable

data class CouponBoundGameInfo(
    val gameId: Long,
    val gamePkg: String?,
    val gameIcon: String?,
    val gameName: String?,
) : Parcelable {
    /**
     * Reads a long, then three strings, in the order writeToParcel writes them. CouponItem also
     * calls this constructor on its own parcel, so changing the order misaligns its later reads
     * too.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(gameId)
        parcel.writeString(gamePkg)
        parcel.writeString(gameIcon)
        parcel.writeString(gameName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponBoundGameInfo> {
        override fun createFromParcel(parcel: Parcel): CouponBoundGameInfo {
            return CouponBoundGameInfo(parcel)
        }

        override fun newArray(size: Int): Array<CouponBoundGameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
