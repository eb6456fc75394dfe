/*
 * Holds the three optional navigation arguments of the conversation screen and rebuilds them from
 * a Bundle. fromBundle reads each key only when it is present and leaves the field null otherwise.
 * playedGame is accepted only when the PlayedGame class is Parcelable or Serializable.
 */
package com.meta.box.ui.friend.conversation

import com.meta.box.data.model.home.friend.PlayedGame

data class ConversationFragmentArgs(
    public val otherUid: String? = null,
    public val title: String? = null,
    public val playedGame: PlayedGame? = null
) :
    androidx.navigation.NavArgs {
    public companion object {
        @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
        @kotlin.jvm.JvmStatic
        public fun fromBundle(bundle: android.os.Bundle): ConversationFragmentArgs {
            // The bundle needs this class loader so it can unmarshal PlayedGame, a type from the
            // app's own classes.
            bundle.classLoader = ConversationFragmentArgs::class.java.classLoader
            return ConversationFragmentArgs(
                `otherUid` = if (bundle.containsKey("otherUid")) {
                    bundle.getString("otherUid")
                }else {
                    null
                },
                `title` = if (bundle.containsKey("title")) {
                    bundle.getString("title")
                }else {
                    null
                },
                `playedGame` = if (bundle.containsKey("playedGame")) {
                    // This checks the PlayedGame class, not the stored value. If the class
                    // implements neither interface, an existing key throws
                    // UnsupportedOperationException instead of yielding null.
                    if (android.os.Parcelable::class.java.isAssignableFrom(PlayedGame::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(PlayedGame::class.java)) {
                        // The cast is to a nullable type, so a key stored with a null value comes
                        // back as null rather than failing.
                        bundle.get("playedGame") as PlayedGame?
                    } else {
                        throw UnsupportedOperationException(PlayedGame::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }else {
                    null
                }
            )
        }
    }
}
