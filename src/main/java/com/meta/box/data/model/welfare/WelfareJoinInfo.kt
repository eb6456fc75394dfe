/*
 * Carries the result of joining a welfare activity: the CD key value and the coupon validity end
 * time, which WelfareInfo.updateJoinData copies in. Both fields are parceled in a fixed order.
 */
package com.meta.box.data.model.welfare

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 福利参与info
 */
data class WelfareJoinInfo(
    // cdKey类型具体值
    val goodsValue: String? = null,
    // 优惠券使用截止限制
    val effEndTime: Long = 0
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(goodsValue)
        out.writeLong(effEndTime)
    }

    class Creator : Parcelable.Creator<WelfareJoinInfo> {
        /**
         * Reads goodsValue, then effEndTime, matching the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = WelfareJoinInfo(
            parcel.readString(), // goodsValue
            parcel.readLong(), // effEndTime
        )

        override fun newArray(size: Int) = arrayOfNulls<WelfareJoinInfo?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelfareJoinInfo> = Creator()
    }
}
