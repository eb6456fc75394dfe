/*
 * Carries a file class's name and description into the sheet as a Parcelable argument, written and
 * read one field at a time.
 */
package app.fileinfo2

import android.os.Parcel
import android.os.Parcelable

data class FileListBottomSheetDialogArgs(
    val name: String,
    val desc: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes name first, then desc; createFromParcel must read them back in that same order.
     */
    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(name)
        dst.writeString(desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileListBottomSheetDialogArgs> =
            object : Parcelable.Creator<FileListBottomSheetDialogArgs> {
                override fun createFromParcel(parcel: Parcel) =
                    FileListBottomSheetDialogArgs(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int) = arrayOfNulls<FileListBottomSheetDialogArgs?>(size)
            }
    }
}
