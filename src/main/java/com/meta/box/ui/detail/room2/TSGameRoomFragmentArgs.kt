/*
 * Holds a game room screen's arguments (game id, game name and a developer flag) and moves them
 * through a Bundle for navigation. All three are required: fromBundle throws
 * IllegalArgumentException if any key is missing. toBundle always writes all three, so its output
 * always reads back.
 */
package com.meta.box.ui.detail.room2

import android.os.Bundle
import androidx.navigation.NavArgs

data class TSGameRoomFragmentArgs(
    val gameId: Long,
    val gameName: String,
    val fromDev: Boolean,
) : NavArgs {

    /** The same keys fromBundle reads. */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("gameId", gameId)
        result.putString("gameName", gameName)
        result.putBoolean("fromDev", fromDev)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): TSGameRoomFragmentArgs {
            bundle.setClassLoader(TSGameRoomFragmentArgs::class.java.classLoader)
            return TSGameRoomFragmentArgs(
                gameId = if (bundle.containsKey("gameId")) bundle.getLong("gameId") else throw IllegalArgumentException(
                    "Required argument \"gameId\" is missing and does not have an android:defaultValue",
                ),
                gameName = if (bundle.containsKey("gameName")) {
                    // gameName can be present yet null, so it gets a second, separate check after
                    // containsKey.
                    bundle.getString("gameName")
                        ?: throw IllegalArgumentException("Argument \"gameName\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"gameName\" is missing and does not have an android:defaultValue")
                },
                fromDev = if (bundle.containsKey("fromDev")) bundle.getBoolean("fromDev") else throw IllegalArgumentException(
                    "Required argument \"fromDev\" is missing and does not have an android:defaultValue",
                ),
            )
        }
    }
}
