package com.meta.box.ui.parental

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments of parentalModelPswd: which password step the page shows.
 */
data class ParentalModelPasswordFragmentArgs(
    val pswdStatus: PswdStatus,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putSerializable("pswdStatus", pswdStatus as Serializable)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParentalModelPasswordFragmentArgs {
            bundle.classLoader = ParentalModelPasswordFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("pswdStatus")) {
                throw IllegalArgumentException("Required argument \"pswdStatus\" is missing and does not have an android:defaultValue")
            }
            val pswdStatus = bundle.get("pswdStatus") as? PswdStatus
                ?: throw IllegalArgumentException("Argument \"pswdStatus\" is marked as non-null but was passed a null value.")
            return ParentalModelPasswordFragmentArgs(pswdStatus)
        }
    }
}
