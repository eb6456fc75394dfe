/*
 * Pairs a request id with an optional list of CouponItem and converts both to and from a Parcel.
 * The list is written as a presence flag, then a count, then each item inline. A null list and an
 * empty list stay distinct: flag 0, versus flag 1 with count 0.
 */
package com.meta.box.data.model.coupon

import android.os.Parcel
import android.os.Parcelable

data class RecommendCoupon(
    val reqId: String?,
    val list: List<CouponItem>?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqId)
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendCoupon> {
        override fun createFromParcel(parcel: Parcel): RecommendCoupon = RecommendCoupon(
            parcel.readString(),
            if (parcel.readInt() == 0)
                null
            else {
                // The count sizes the ArrayList and bounds the loop. Each createFromParcel call
                // moves past exactly one item, so the items come back in the order they were
                // written.
                val size = parcel.readInt()
                ArrayList<CouponItem>(size).apply {
                    for (i in 0 until size) {
                        add(CouponItem.createFromParcel(parcel))
                    }
                }
            },
        )

        override fun newArray(size: Int): Array<RecommendCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
