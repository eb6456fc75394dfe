/*
 * Holds a help-request share's template ID, author UUID, text and link, and can be passed as
 * Serializable or Parcelable. writeToParcel writes the four strings in a fixed order and Creator
 * reads them back in that same order, so both must change together.
 */
package com.meta.box.data.model.share

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * @brief 求助分享的信息
 */
data class ShareLeCoinHelpInfo(
    // 活动模板ID
    val activityTemplateId: String,
    // 求助发起人UUID
    val authorUuid: String,
    // 分享文案
    val text: String,
    val shareLecoinUrl: String
) : Serializable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityTemplateId)
        out.writeString(authorUuid)
        out.writeString(text)
        out.writeString(shareLecoinUrl)
    }

    class Creator : Parcelable.Creator<ShareLeCoinHelpInfo> {
        /**
         * Each read asserts non-null, so a null string in the parcel throws NullPointerException.
         */
        override fun createFromParcel(pc: Parcel) = ShareLeCoinHelpInfo(
            activityTemplateId = pc.readString()!!,
            authorUuid = pc.readString()!!,
            text = pc.readString()!!,
            shareLecoinUrl = pc.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareLeCoinHelpInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLeCoinHelpInfo> = Creator()
    }
}
