/*
 * Describes a tag as a name plus two color strings, usable both as a Serializable and as a
 * Parcelable. The Parcel constructor reads the three strings in the same order writeToParcel
 * writes them, and CREATOR builds instances from that constructor. getBgColor and getFontColor
 * turn the stored strings into color ints and fall back to a caller default.
 */
package com.meta.box.data.model.game

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GameTag(
    val name: String = "",
    val bgColor: String = "",
    val frontColor: String = ""
) : Serializable, Parcelable {

    /**
     * Each readString is asserted non-null, so a parcel with a null string here throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(bgColor)
        parcel.writeString(frontColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameTag> {
        override fun createFromParcel(parcel: Parcel): GameTag {
            return GameTag(parcel)
        }

        override fun newArray(size: Int): Array<GameTag?> {
            return arrayOfNulls(size)
        }
    }

    fun getBgColor(defaultColor: Int): Int {
        var color = defaultColor
        if (bgColor.isNotEmpty()) {
            // Color.parseColor throws on text it cannot parse, for example "#zz", and runCatching
            // turns that into defaultColor.
            color = runCatching {
                Color.parseColor(bgColor)
            }.getOrDefault(defaultColor)
        }
        return color
    }

    /**
     * Reads frontColor; an empty or unparsable value returns defaultColor.
     */
    fun getFontColor(defaultColor: Int): Int {
        var color = defaultColor
        if (frontColor.isNotEmpty()) {
            color = runCatching {
                Color.parseColor(frontColor)
            }.getOrDefault(defaultColor)
        }
        return color
    }
}
