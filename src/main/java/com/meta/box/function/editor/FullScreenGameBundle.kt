/*
 * Bundles a role game edit request, a loaded flag, a category id and try-on data into one
 * hand-written Parcelable. writeToParcel and createFromParcel must handle the fields in the same
 * order: the nested RoleGameToEdit, isLoaded as an int, categoryId, then the nested RoleGameTryOn.
 */
package com.meta.box.function.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FullScreenGameBundle(
    val toEdit: RoleGameToEdit,
    val isLoaded: Boolean,
    val categoryId: Int,
    val tryOn: RoleGameTryOn = RoleGameTryOn.createDefault(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        toEdit.writeToParcel(dest, flags)
        // Booleans travel as ints, 1 for true and 0 for false; on reading, any non-zero value
        // becomes true.
        dest.writeInt(if (isLoaded) 1 else 0)
        dest.writeInt(categoryId)
        tryOn.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FullScreenGameBundle> {
        override fun createFromParcel(parcel: Parcel): FullScreenGameBundle {
            val toEdit = RoleGameToEdit.CREATOR.createFromParcel(parcel)
            val isLoaded = parcel.readInt() != 0
            val categoryId = parcel.readInt()
            val tryOn = RoleGameTryOn.CREATOR.createFromParcel(parcel)
            return FullScreenGameBundle(toEdit, isLoaded, categoryId, tryOn)
        }

        override fun newArray(size: Int): Array<out FullScreenGameBundle?> = arrayOfNulls(size)
    }
}
