/*
 * Describes one coupon and converts it to and from an Android Parcel: its amounts, type, validity
 * window, token and optional bound game. Each nullable number is written as an int flag, 0 for
 * null and 1 for present, followed by the value only when present. Strings go through writeString
 * directly. The Parcel constructor must read the fields in the same order and with the same flag
 * scheme as writeToParcel. The bound game is written inline rather than as a nested Parcelable, so
 * its field layout is part of this one.
 */
package com.meta.box.data.model.coupon

import android.os.Parcel
import android.os.Parcelable

data class CouponItem(
    val baseCouponId: String?,
    val name: String?,
    val displayName: String?, // 名称
    val useScope: String?, // 优惠券范围，ALL：通用优惠券
    val deductionAmount: Long?,
    val limitAmount: Long?, // 下限金额
    val discount: Long?,
    val type: Int, // 优惠券类型，1：现金券，2：打折券
    val validDurationType: Int,
    val validDuration: Long?,
    val validDurationUnit: Int?,
    val startValidTime: Long?, // 生效时间，开始时间
    val endValidTime: Long?, // 生效时间，结束时间
    val couponToken: String?,
    val game: CouponBoundGameInfo?, // 绑定的游戏信息
) : Parcelable {

    /**
     * Each `if (parcel.readInt() == 0) null else ...` reads the presence flag before any value.
     * For example, a null discount leaves only a 0 in the parcel, so the next read is type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CouponBoundGameInfo(parcel)
    )

    /**
     * True only for the exact, case-sensitive string "ALL". A null useScope gives false.
     */
    fun isCommonCoupon(): Boolean {
        return "ALL" == useScope
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseCouponId)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(useScope)
        if (deductionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deductionAmount)
        }
        if (limitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(limitAmount)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(discount)
        }
        // type and validDurationType are non-null Ints, so they are written with no presence flag,
        // and the constructor reads them with plain readInt.
        parcel.writeInt(type)
        parcel.writeInt(validDurationType)
        if (validDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(validDuration)
        }
        if (validDurationUnit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(validDurationUnit)
        }
        if (startValidTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startValidTime)
        }
        if (endValidTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endValidTime)
        }
        parcel.writeString(couponToken)
        // The game's fields are written straight into this parcel after a flag. This matches the
        // constructor's direct CouponBoundGameInfo(parcel) call, which takes no Creator or class
        // name.
        if (game == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            game.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponItem> {
        override fun createFromParcel(parcel: Parcel): CouponItem {
            return CouponItem(parcel)
        }

        override fun newArray(size: Int): Array<CouponItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Values expected in the type field, as described by its comment: 1 for a cash coupon, 2
         * for a discount coupon.
         */
        const val TYPE_CASH = 1
        const val TYPE_DISCOUNT = 2
    }
}
