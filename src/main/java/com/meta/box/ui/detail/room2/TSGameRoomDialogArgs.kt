/*
 * Carries the arguments of a game-room dialog and converts them to and from a Bundle for
 * navigation. toBundle writes every property under a fixed key, and fromBundle reads the same keys
 * back, so the two must keep their key strings in step. The dialog key is stored as "dialog_key",
 * not under its property name.
 */
package com.meta.box.ui.detail.room2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * dialogKey, title and done are required, and the other properties default to null or false.
 */
data class TSGameRoomDialogArgs(
    val dialogKey: String,
    val title: String,
    val done: String,
    val content: String? = null,
    val contentCenter: Boolean = false,
    val hint: String? = null,
    val cancel: String? = null,
    val showClose: Boolean = false,
) : NavArgs {

    @Suppress("unused")
    fun toBundle(): Bundle = Bundle().apply {
        putString("dialog_key", this@TSGameRoomDialogArgs.dialogKey)
        putString("title", this@TSGameRoomDialogArgs.title)
        putString("content", this@TSGameRoomDialogArgs.content)
        putBoolean("contentCenter", this@TSGameRoomDialogArgs.contentCenter)
        putString("hint", this@TSGameRoomDialogArgs.hint)
        putString("done", this@TSGameRoomDialogArgs.done)
        putString("cancel", this@TSGameRoomDialogArgs.cancel)
        putBoolean("showClose", this@TSGameRoomDialogArgs.showClose)
    }

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): TSGameRoomDialogArgs {
            // Sets this class's loader on the Bundle before anything is read from it.
            bundle.setClassLoader(TSGameRoomDialogArgs::class.java.classLoader)
            return TSGameRoomDialogArgs(
                dialogKey = if (bundle.containsKey("dialog_key")) {
                    bundle.getString("dialog_key")
                        ?: throw IllegalArgumentException("Argument \"dialog_key\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"dialog_key\" is missing and does not have an android:defaultValue")
                },
                title = if (bundle.containsKey("title")) {
                    bundle.getString("title")
                        ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                },
                content = bundle.getString("content"),
                contentCenter = bundle.getBoolean("contentCenter"),
                hint = bundle.getString("hint"),
                done = if (bundle.containsKey("done")) {
                    bundle.getString("done")
                        ?: throw IllegalArgumentException("Argument \"done\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"done\" is missing and does not have an android:defaultValue")
                },
                cancel = bundle.getString("cancel"),
                showClose = bundle.getBoolean("showClose"),
            )
        }
    }
}
