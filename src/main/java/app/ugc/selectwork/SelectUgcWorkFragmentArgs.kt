package app.ugc.selectwork

import android.os.Parcel
import android.os.Parcelable

/**
 * Arguments of the select-UGC-work page, passed under Mavericks' "mavericks:arg" key; blockId is
 * the block (activity) the chosen work is posted to.
 */
data class SelectUgcWorkFragmentArgs(
    val blockId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(blockId)
    }

    companion object CREATOR : Parcelable.Creator<SelectUgcWorkFragmentArgs> {
        override fun createFromParcel(source: Parcel): SelectUgcWorkFragmentArgs =
            SelectUgcWorkFragmentArgs(source.readString().orEmpty())

        override fun newArray(size: Int): Array<SelectUgcWorkFragmentArgs?> = arrayOfNulls(size)
    }
}
