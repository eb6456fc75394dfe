/*
 * Holds the arguments for the game detail destination and maps them to and from a Bundle, using
 * keys named after each property. Only resIdBean is required, and fromBundle applies each other
 * property's constructor default when its key is absent. toBundle always writes every key. For
 * example, args built from just a ResIdBean r become a bundle with gId -1, an empty packageName,
 * selectedTabItemId 1 and null strings, and fromBundle turns that back into an equal instance.
 */
package com.meta.box.ui.detail.origin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class GameDetailFragmentArgs(
    val resIdBean: ResIdBean,
    val gId: Long = -1L,
    val cdnUrl: String? = null,
    val packageName: String = "",
    val iconUrl: String? = null,
    val displayName: String? = null,
    val selectedTabItemId: Int = 1, // 指定一进入游戏详情页 选中的 tabLayout 的 item
    val activeStatus: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("gId", this.gId)
        // The branch depends only on the declared ResIdBean class, so it is the same for every
        // call, and the exception is reached only if ResIdBean implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
            result.putParcelable("resIdBean", this.resIdBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
            result.putSerializable("resIdBean", this.resIdBean as Serializable)
        } else {
            throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Nullable strings are written even when null, so their keys are present and fromBundle
        // reads back null.
        result.putString("cdnUrl", this.cdnUrl)
        result.putString("packageName", this.packageName)
        result.putString("iconUrl", this.iconUrl)
        result.putString("displayName", this.displayName)
        result.putInt("selectedTabItemId", this.selectedTabItemId)
        result.putString("activeStatus", this.activeStatus)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameDetailFragmentArgs {
            // Lets the bundle unparcel ResIdBean with the app's class loader when it was restored
            // from a parcel.
            bundle.setClassLoader(GameDetailFragmentArgs::class.java.classLoader)
            val gId: Long = if (bundle.containsKey("gId")) {
                 bundle.getLong("gId")
                } else {
                -1L
        }
            // Checked before reading, so a missing resIdBean and a present-but-null one fail with
            // different messages.
            if (!bundle.containsKey("resIdBean")) {
                throw IllegalArgumentException("Required argument \"resIdBean\" is missing and does not have an android:defaultValue")
            }
            val resIdBean: ResIdBean?
            if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)
                || Serializable::class.java.isAssignableFrom(ResIdBean::class.java)
            ) {
                resIdBean = bundle["resIdBean"] as ResIdBean?
            } else {
                throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (resIdBean == null) {
                throw IllegalArgumentException("Argument \"resIdBean\" is marked as non-null but was passed a null value.")
            }
            val cdnUrl: String? = if (bundle.containsKey("cdnUrl")) {
                bundle.getString("cdnUrl")
            } else {
                null
            }
            // Unlike the nullable strings, a present key holding null is rejected, while a missing
            // key falls back to the empty string.
            val packageName: String = if (bundle.containsKey("packageName")) {
                bundle.getString("packageName") ?: throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val iconUrl: String? = if (bundle.containsKey("iconUrl")) {
                bundle.getString("iconUrl")
            } else {
                null
            }
            val displayName: String? = if (bundle.containsKey("displayName")) {
                bundle.getString("displayName")
            } else {
                null
            }
            val selectedTabItemId: Int = if (bundle.containsKey("selectedTabItemId")) {
                bundle.getInt("selectedTabItemId")
            } else {
                1
            }
            val activeStatus: String? = if (bundle.containsKey("activeStatus")) {
                bundle.getString("activeStatus")
            } else {
                null
            }
            return GameDetailFragmentArgs(resIdBean = resIdBean, gId = gId, cdnUrl = cdnUrl, packageName = packageName, iconUrl = iconUrl, displayName = displayName, selectedTabItemId = selectedTabItemId, activeStatus = activeStatus)
        }
    }
}
