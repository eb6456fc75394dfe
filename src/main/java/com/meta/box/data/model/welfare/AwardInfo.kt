/*
 * Describes one award or coupon with its stock limits and validity window. It builds a
 * remaining-and-claimed label for display and supports both Serializable and a hand-written
 * Parcelable. writeToParcel emits every constructor field in declaration order, and
 * Creator.createFromParcel reads them back in that same order and passes them to the constructor
 * by position, so all three must stay aligned. CREATOR exposes the Creator to the platform.
 */
package com.meta.box.data.model.welfare

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.util6.SpannableHelper
import com.meta.box.R
import java.io.Serializable

data class AwardInfo(
    val awardStatus: Int = 0,          //奖品领取状态
    val brieflyDescOne: String?,        // 简述字段：描述
    val brieflyDescTwo: String?,        //简述字段1
    val description: String?,
    val goodsCode: String?,
    val goodsId: String?,
    val goodsValue: String?,
    val iconUrl: String?,
    var leftLimit: Int = 0,
    val subTitle: String?,
    val title: String?,
    val totalLimit: Int = 0,
    val awardDetailUrl: String? = null, //奖品详情的地址
    val couponType: Int = 1, // 优惠券类型
    // 代金优惠券 满 couponLimitAmount 减couponDeductionAmount
    val couponLimitAmount: Int = 0,    //优惠券使用的门槛金额
    val couponDeductionAmount: Int = 0, //优惠券的抵扣金额
    // 折扣优惠券
    val couponDiscount: Float = 0.0f, //优惠券折扣
    val effStartTime: Long = 0,         // 优惠券有效期开始时间
    var effEndTime: Long = 0,           // 优惠券有效期结束时间
    val unLimited: Boolean = false // true -限量不限制 false 限量
) : Parcelable, Serializable {

    /**
     * Returns the ck_key_not_limit string when unLimited. Otherwise it builds spannable text from
     * leftLimit and the claimed count totalLimit - leftLimit, calling appendColor with
     * color_FF7310 right after the count. For example, totalLimit 10 and leftLimit 3 give "剩余 3 份
     * 已领取 7 份".
     */
    fun getAwardGetStatusDesc(context: Context): CharSequence {
        return if (unLimited) {
            context.getString(R.string.ck_key_not_limit)
        } else {
            val stringBuilder = SpannableHelper()
            stringBuilder.appendText("剩余 ")
            stringBuilder.appendText("$leftLimit")
            stringBuilder.appendColor(ContextCompat.getColor(context, R.color.color_FF7310))
            stringBuilder.appendText(" 份 已领取 ${totalLimit - leftLimit} 份")
            return stringBuilder.builder
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the wire format: any new or moved field must be written and read at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(awardStatus)
        out.writeString(brieflyDescOne)
        out.writeString(brieflyDescTwo)
        out.writeString(description)
        out.writeString(goodsCode)
        out.writeString(goodsId)
        out.writeString(goodsValue)
        out.writeString(iconUrl)
        out.writeInt(leftLimit)
        out.writeString(subTitle)
        out.writeString(title)
        out.writeInt(totalLimit)
        out.writeString(awardDetailUrl)
        out.writeInt(couponType)
        out.writeInt(couponLimitAmount)
        out.writeInt(couponDeductionAmount)
        out.writeFloat(couponDiscount)
        out.writeLong(effStartTime)
        out.writeLong(effEndTime)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is read back as true
        // for any nonzero value.
        out.writeInt(if (unLimited) 1 else 0)
    }

    class Creator : Parcelable.Creator<AwardInfo> {
        override fun createFromParcel(parcel: Parcel): AwardInfo {
            // Arguments are positional, so each read fills the constructor parameter at that
            // index; a mismatch would assign values to the wrong fields.
            return AwardInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AwardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AwardInfo> = Creator()
    }
}
