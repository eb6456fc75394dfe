package com.meta.box.ui.parental

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments of parentalModelGameSetting: which limit the page edits.
 */
data class ParentalModelSettingFragmentArgs(
    val gameManageStatus: GameManageStatus,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putSerializable("gameManageStatus", gameManageStatus as Serializable)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParentalModelSettingFragmentArgs {
            bundle.classLoader = ParentalModelSettingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("gameManageStatus")) {
                throw IllegalArgumentException("Required argument \"gameManageStatus\" is missing and does not have an android:defaultValue")
            }
            val value = bundle.get("gameManageStatus")
            val gameManageStatus = value as? GameManageStatus
                ?: throw IllegalArgumentException("Argument \"gameManageStatus\" is marked as non-null but was passed a null value.")
            return ParentalModelSettingFragmentArgs(gameManageStatus)
        }
    }
}
