/*
 * Holds a user label with an end time and an optional scope, can be passed through an Android
 * Parcel, and decides from expiry and scope whether to show.
 */
package com.meta.box.data.model.community

import android.os.Parcel
import android.os.Parcelable

/**
 * 标签数据体
 * name 标签名字
 * icon 标签icon图片路径
 * scope 标签类型
 * endTime 有效时间
 */
data class LabelInfo(
    var id: String?,
    var name: String?,
    var icon: String?,
    var scope: String?,
    val endTime: Long
) : Parcelable {
    // 在有效期内，且scope为空、未传入名称或scope与传入名称相同时可显示
    fun canShow(gameName: String? = null): Boolean {
        // endTime is compared with the current epoch milliseconds. For example, scope "A" with
        // gameName "B" is hidden, while the same label with gameName null is shown.
        return endTime >= System.currentTimeMillis() &&
                (scope.isNullOrEmpty() || gameName.isNullOrEmpty() || scope == gameName)
    }

    class Creator : Parcelable.Creator<LabelInfo> {
        /**
         * Reads fields in the same order that writeToParcel writes them, so changing one order
         * without the other mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel) = LabelInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<LabelInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(scope)
        out.writeLong(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelInfo> = Creator()
    }
}
