/*
 * Describes a try-on request with a user id, the source it came from and a photo-change flag,
 * parceled by hand as two strings followed by an int. transformStatus derives its status code from
 * isPoseStatus.
 */
package com.meta.box.function.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RoleGameTryOn(
    val tryOnUserId: String,
    val from: String,
    val changePhoto: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tryOnUserId)
        dest.writeString(from)
        dest.writeInt(changePhoto)
    }

    /**
     * For example, from = FROM_PROFILE_PHOTO with changePhoto = 1 gives "3"; any other source or
     * changePhoto value gives "2".
     */
    val transformStatus: String
        get() = if (isPoseStatus) "3" else "2" // 3 姿势 2 试穿

    val isPoseStatus: Boolean
        get() = from == FROM_PROFILE_PHOTO && changePhoto == 1

    companion object {
        const val FROM_MY_PROFILE = "my_profile"
        const val FROM_OTHER_PROFILE = "other_profile"
        const val FROM_PROFILE_PHOTO = "profile_photo"
        const val FROM_UNKNOWN = "unknown"

        /**
         * The defaults are an empty user id, FROM_UNKNOWN and changePhoto 0, so isPoseStatus is
         * false and transformStatus is "2".
         */
        fun createDefault(
            tryOnUserId: String = "",
            from: String = FROM_UNKNOWN,
        ) = RoleGameTryOn(tryOnUserId, from, changePhoto = 0)

        @JvmField
        val CREATOR: Parcelable.Creator<RoleGameTryOn> = object : Parcelable.Creator<RoleGameTryOn> {
            override fun createFromParcel(parcel: Parcel): RoleGameTryOn {
                val tryOnUserId = parcel.readString()!!
                val from = parcel.readString()!!
                val changePhoto = parcel.readInt()
                return RoleGameTryOn(tryOnUserId, from, changePhoto)
            }

            override fun newArray(size: Int): Array<out RoleGameTryOn?> = arrayOfNulls(size)
        }
    }
}
