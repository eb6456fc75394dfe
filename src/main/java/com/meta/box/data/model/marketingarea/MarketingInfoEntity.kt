/*
 * Parcelable marketing record pairing a key with a hit flag, params and the last request time. Its
 * hit flag defaults per channel once the companion loads. Parcel writing and reading must keep the
 * same field order.
 */
package com.meta.box.data.model.marketingarea

import android.os.Parcel
import android.os.Parcelable
import app.marketing2.MarketingGlobals
import app.util6.ChannelUtil2

data class MarketingInfoEntity(
    var key: String = "",
    var isHit: Int = OPERATE_DEFAULT,
    var params: String = "",
    var lastRequestTimestamp: Long = 0L // 上次请求时间
) : Parcelable {

    /**
     * Writes the fields in the order createFromParcel reads them back. Reordering either side
     * would mix up the key and params strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(isHit)
        out.writeString(params)
        out.writeLong(lastRequestTimestamp)
    }

    companion object {
        /**
         * 1 when the channel's "setting_key" is "main1600", otherwise 0
         */
        val OPERATE_DEFAULT: Int = if (
            ChannelUtil2.getChannelExtra(
                MarketingGlobals.applicationLazy.value,
                "setting_key"
            ) == "main1600"
        ) 1 else 0

        const val NO_PLAN_REGION = 0

        const val INCOMING_REGION = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketingInfoEntity> {
            // Reads the string, int, string, long sequence that writeToParcel wrote. The !! on
            // each string throws if a null was written there.
            override fun createFromParcel(parcel: Parcel): MarketingInfoEntity =
                MarketingInfoEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong()
                )

            override fun newArray(size: Int): Array<MarketingInfoEntity?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only an isHit of exactly 1 counts. For example, 0 or 2 both give false.
     */
    fun isOperate(): Boolean = isHit == 1
}
