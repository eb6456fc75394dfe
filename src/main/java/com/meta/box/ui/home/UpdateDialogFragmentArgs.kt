/*
 * Navigation argument holder for the update dialog, carrying one required UpdateInfo. toBundle and
 * fromBundle round-trip it under the key "updateInfo". Each picks Parcelable or Serializable
 * handling by reflection on the UpdateInfo class, and each throws UnsupportedOperationException
 * when the class implements neither.
 */
package com.meta.box.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.UpdateInfo
import java.io.Serializable

data class UpdateDialogFragmentArgs(
        val updateInfo: UpdateInfo
    ) : NavArgs {

        /** The bundle that fromBundle reads back: updateInfo under the key "updateInfo". */
        fun toBundle(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a class implementing both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(UpdateInfo::class.java)) {
                result.putParcelable("updateInfo", this.updateInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UpdateInfo::class.java)) {
                result.putSerializable("updateInfo", this.updateInfo as Serializable)
            } else {
                throw UnsupportedOperationException(UpdateInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        companion object {
            
            @JvmStatic
            fun fromBundle(bundle: Bundle): UpdateDialogFragmentArgs {
                // Sets the bundle's class loader to this class's loader, so that the stored
                // UpdateInfo can be unmarshalled.
                bundle.classLoader = UpdateDialogFragmentArgs::class.java.classLoader
                val __updateInfo : UpdateInfo?
                if (bundle.containsKey("updateInfo")) {
                    if (Parcelable::class.java.isAssignableFrom(UpdateInfo::class.java) ||
                            Serializable::class.java.isAssignableFrom(UpdateInfo::class.java)) {
                        // Bundle.get returns the value in whichever form it was stored, so one
                        // cast covers both the Parcelable and Serializable cases.
                        __updateInfo = bundle.get("updateInfo") as UpdateInfo?
                    } else {
                        throw UnsupportedOperationException(UpdateInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key that is present but holds null is rejected like a missing key, with a
                    // different message, so the constructed args never hold a null updateInfo.
                    if (__updateInfo == null) {
                        throw IllegalArgumentException("Argument \"updateInfo\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"updateInfo\" is missing and does not have an android:defaultValue")
                }
                return UpdateDialogFragmentArgs(__updateInfo)
            }
        }
    }
