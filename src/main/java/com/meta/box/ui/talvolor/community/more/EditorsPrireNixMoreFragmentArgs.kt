/*
 * Builds the fragment's five navigation arguments from a Bundle, in a fixed order of keys. Each
 * key must be present or an IllegalArgumentException names the missing one.
 */
package com.meta.box.ui.talvolor.community.more

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditorsPrireNixMoreFragmentArgs(
    val cardId: String?,
    val cardName: String?,
    val cardType: String?,
    val contentType: Int,
    val from: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorsPrireNixMoreFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(EditorsPrireNixMoreFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("cardId")) {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            // containsKey only checks presence, so a key stored with a null value passes and
            // yields null here.
            val cardId = bundle.getString("cardId")
            if (!bundle.containsKey("cardName")) {
                throw IllegalArgumentException("Required argument \"cardName\" is missing and does not have an android:defaultValue")
            }
            val cardName = bundle.getString("cardName")
            if (!bundle.containsKey("cardType")) {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            val cardType = bundle.getString("cardType")
            if (!bundle.containsKey("contentType")) {
                throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
            }
            // The two int arguments have no null state: getInt returns 0 when the key holds a
            // value of another type.
            val contentType = bundle.getInt("contentType")
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val from = bundle.getInt("from")
            // The values are passed through unchanged, with nulls kept for the fragment to handle.
            return EditorsPrireNixMoreFragmentArgs(
                cardId = cardId,
                cardName = cardName,
                cardType = cardType,
                contentType = contentType,
                from = from
            )
        }
    }
}
