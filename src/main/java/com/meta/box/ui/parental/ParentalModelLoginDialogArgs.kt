package com.meta.box.ui.parental

import android.os.Bundle
import androidx.navigation.NavArgs
import com.meta.box.data.model.parental.ParentalModelUserProfile

/**
 * Arguments of ParentalModelLoginDialog: the parental profile of the account that opened
 * parental mode, or null.
 */
data class ParentalModelLoginDialogArgs(
    val userInfo: ParentalModelUserProfile? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putSerializable("userInfo", userInfo)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParentalModelLoginDialogArgs {
            bundle.classLoader = ParentalModelLoginDialogArgs::class.java.classLoader
            return ParentalModelLoginDialogArgs(bundle.getSerializable("userInfo") as ParentalModelUserProfile?)
        }
    }
}
