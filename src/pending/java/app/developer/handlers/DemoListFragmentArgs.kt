/*
 * Carries one non-null key string as a Parcelable argument, written as a single string and read
 * back by CREATOR.
 */
package app.developer.handlers

import android.os.Parcel
import android.os.Parcelable

data class DemoListFragmentArgs(
    @get:JvmName("keyValue") val key: String
) : Parcelable {
    fun getKey(): String {
        return key
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
    }
    
    companion object {
        
        @JvmField
        val CREATOR: Parcelable.Creator<DemoListFragmentArgs> = object : Parcelable.Creator<DemoListFragmentArgs> {
            override fun createFromParcel(source: Parcel): DemoListFragmentArgs {
                // A null string in the parcel throws NullPointerException here.
                return DemoListFragmentArgs(source.readString()!!)
            }
            
            override fun newArray(size: Int): Array<DemoListFragmentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
