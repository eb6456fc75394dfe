/*
 * Holds how-to-earn share info: an activity template link, the activity tab text and a share link,
 * passed as Parcelable or Serializable. The parcel write and the Creator read use the same
 * three-string order.
 */
package com.meta.box.data.model.share

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * @brief 如何赚乐币的信息
 */
data class ShareLeCoinInfo(
    // 活动模板
    val activityTemplateUrl: String,
    // 分享到活动tab的文案
    val shareTabText: String,
    val shareLecoinUrl: String
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * Appends source with "?" or "&"; for example, source 3 on "a?x=1" gives "a?x=1&source=3", and
     * on "a" gives "a?source=3".
     */
    fun getActivityTemplateUrlWithSource(source: Int): String {
        val separator = if (activityTemplateUrl.contains("?")) "&" else "?"
        return activityTemplateUrl + separator + "source=$source"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityTemplateUrl)
        out.writeString(shareTabText)
        out.writeString(shareLecoinUrl)
    }

    class Creator : Parcelable.Creator<ShareLeCoinInfo> {
        /**
         * A null string in the parcel throws here.
         */
        override fun createFromParcel(pc: Parcel) = ShareLeCoinInfo(
            activityTemplateUrl = pc.readString()!!,
            shareTabText = pc.readString()!!,
            shareLecoinUrl = pc.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareLeCoinInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLeCoinInfo> = Creator()
    }
}
