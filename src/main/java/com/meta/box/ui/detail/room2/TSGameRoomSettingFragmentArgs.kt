/*
 * Carries gameId, gameName, roomId, roomName, allowJoin and allowFriendJoin as navigation
 * arguments and round-trips them through a Bundle. toBundle stores each value under its property
 * name. fromBundle relies on BundleParser.parseBundle, which expects exactly those keys. A key
 * changed in only one of the two places makes parsing throw IllegalArgumentException.
 */
package com.meta.box.ui.detail.room2

import android.os.Bundle
import androidx.navigation.NavArgs

data class TSGameRoomSettingFragmentArgs(
    val gameId: Long,
    val gameName: String,
    val roomId: String,
    val roomName: String,
    val allowJoin: Boolean,
    val allowFriendJoin: Boolean
) : NavArgs {
    /**
     * Because all six keys are written with non-null strings, parseBundle always accepts the
     * bundle returned here.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putLong("gameId", gameId)
        putString("gameName", gameName)
        putString("roomId", roomId)
        putString("roomName", roomName)
        putBoolean("allowJoin", allowJoin)
        putBoolean("allowFriendJoin", allowFriendJoin)
    }

    object BundleParser {
        @JvmStatic
        fun parseBundle(bundle: Bundle): TSGameRoomSettingFragmentArgs {
            // Assigning this class's loader before the first read determines which loader
            // unparcelling uses.
            bundle.setClassLoader(TSGameRoomSettingFragmentArgs::class.java.classLoader)
            // The first missing key in declaration order decides the message: if allowJoin and
            // roomName are both missing, roomName is reported.
            if (!bundle.containsKey("gameId")) {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            } else {
                // The containsKey check is the only guard here, because getLong cannot return null
                // and gives 0 for a value of another type.
                val gameId = bundle.getLong("gameId")
                if (!bundle.containsKey("gameName")) {
                    throw IllegalArgumentException("Required argument \"gameName\" is missing and does not have an android:defaultValue")
                } else {
                    // containsKey is true even for a null value, so this elvis throw handles a key
                    // that exists but holds null.
                    val gameName = bundle.getString("gameName")
                        ?: throw IllegalArgumentException("Argument \"gameName\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("roomId")) {
                        throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
                    } else {
                        val roomId = bundle.getString("roomId")
                            ?: throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
                        if (!bundle.containsKey("roomName")) {
                            throw IllegalArgumentException("Required argument \"roomName\" is missing and does not have an android:defaultValue")
                        } else {
                            val roomName = bundle.getString("roomName")
                                ?: throw IllegalArgumentException("Argument \"roomName\" is marked as non-null but was passed a null value.")
                            if (!bundle.containsKey("allowJoin")) {
                                throw IllegalArgumentException("Required argument \"allowJoin\" is missing and does not have an android:defaultValue")
                            } else {
                                val allowJoin = bundle.getBoolean("allowJoin")
                                if (!bundle.containsKey("allowFriendJoin")) {
                                    throw IllegalArgumentException("Required argument \"allowFriendJoin\" is missing and does not have an android:defaultValue")
                                } else {
                                    return TSGameRoomSettingFragmentArgs(gameId, gameName, roomId, roomName, allowJoin, bundle.getBoolean("allowFriendJoin"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TSGameRoomSettingFragmentArgs {
            return BundleParser.parseBundle(bundle)
        }
    }
}
