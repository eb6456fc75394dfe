/*
 * Turns the chat settings screen's navigation Bundle into a typed value. The uuid key must exist,
 * though its value may be null. chatSettingResultKey must be present and non-null. Any other case
 * throws IllegalArgumentException before an instance is built.
 */
package app.chat.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatSettingFragmentArgs(
    val uuid: String?,
    val chatSettingResultKey: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatSettingFragmentArgs {
            bundle.classLoader = ChatSettingFragmentArgs::class.java.classLoader
            // uuid 必须存在，但值可以为 null
            if (!bundle.containsKey("uuid")) {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            return ChatSettingFragmentArgs(
                bundle.getString("uuid"),
                bundle.requireStringAndNotNull("chatSettingResultKey"),
            )
        }
    }
}

/**
 * A missing key and a key mapped to null produce different messages, so the caller can tell which
 * of the two happened.
 */
private fun Bundle.requireStringAndNotNull(key: String): String {
    if (!containsKey(key)) {
        throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
    }
    return getString(key)
        ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
}
