package app.parental

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of parentalModelHome: the game package it was opened from, and the password that
 * game passed, both optional.
 */
data class ParentalModelNavArgs(
    val gamePackageName: String? = null,
    val password: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("gamePackageName", gamePackageName)
            putString("password", password)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParentalModelNavArgs {
            bundle.classLoader = ParentalModelNavArgs::class.java.classLoader
            return ParentalModelNavArgs(
                if (bundle.containsKey("gamePackageName")) bundle.getString("gamePackageName") else null,
                if (bundle.containsKey("password")) bundle.getString("password") else null,
            )
        }
    }
}
