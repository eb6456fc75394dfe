/*
 * Carries six strings that describe a role game edit: a status, the current and target game ids
 * and packages, and a transport value. It is parceled by hand and nested inside
 * FullScreenGameBundle's parcel, so writeToParcel and CREATOR must keep the same field order.
 */
package com.meta.box.function.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RoleGameToEdit(
    val status: String,
    val currentGameId: String,
    val currentGamePkg: String,
    val targetGameId: String,
    val targetGamePkg: String,
    val transport: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(currentGameId)
        dest.writeString(currentGamePkg)
        dest.writeString(targetGameId)
        dest.writeString(targetGamePkg)
        dest.writeString(transport)
    }

    companion object {

        /**
         * Every parameter defaults to an empty string, so callers name only the fields they know.
         */
        fun createDefault(
            status: String = "",
            currentGameId: String = "",
            currentGamePkg: String = "",
            targetGameId: String = "",
            targetGamePkg: String = "",
            transport: String = "",
        ) = RoleGameToEdit(status, currentGameId, currentGamePkg, targetGameId, targetGamePkg, transport)

        @JvmField
        val CREATOR: Parcelable.Creator<RoleGameToEdit> = object : Parcelable.Creator<RoleGameToEdit> {
            override fun createFromParcel(parcel: Parcel): RoleGameToEdit {
                // Fields are read in the order writeToParcel wrote them. Each readString is
                // asserted non-null, so a parcel holding a null string throws here.
                val status = parcel.readString()!!
                val currentGameId = parcel.readString()!!
                val currentGamePkg = parcel.readString()!!
                val targetGameId = parcel.readString()!!
                val targetGamePkg = parcel.readString()!!
                val transport = parcel.readString()!!
                return RoleGameToEdit(status, currentGameId, currentGamePkg, targetGameId, targetGamePkg, transport)
            }

            override fun newArray(size: Int): Array<out RoleGameToEdit?> = arrayOfNulls(size)
        }
    }
}
