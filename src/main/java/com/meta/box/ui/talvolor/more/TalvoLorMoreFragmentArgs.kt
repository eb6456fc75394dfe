/*
 * Carries the five navigation arguments of the more page and converts them to and from a Bundle,
 * using keys equal to the property names. fromBundle requires every key to be present and every
 * string to be non-null, and throws IllegalArgumentException otherwise. toBundle writes the same
 * keys, so a round trip reproduces the object.
 */
package com.meta.box.ui.talvolor.more

import android.os.Bundle
import androidx.navigation.NavArgs

data class TalvoLorMoreFragmentArgs(
    val cardId: String,
    val cardName: String,
    val cardType: String,
    val contentType: Int,
    val source: String,
) : NavArgs {
    /**
     * Writes all five values, so the resulting Bundle always passes fromBundle's presence checks
     * as long as the strings are non-null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("cardId", cardId)
        putString("cardName", cardName)
        putString("cardType", cardType)
        putInt("contentType", contentType)
        putString("source", source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TalvoLorMoreFragmentArgs {
            val cardId: String
            // Sets this class's loader on the Bundle before any value is read.
            bundle.setClassLoader(TalvoLorMoreFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value fail with different messages. The
            // same pattern repeats for every string argument.
            if (bundle.containsKey("cardId")) {
                cardId = bundle.getString("cardId") ?: throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val cardName: String = if (bundle.containsKey("cardName")) {
                bundle.getString("cardName") ?: throw IllegalArgumentException("Argument \"cardName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardName\" is missing and does not have an android:defaultValue")
            }
            val cardType: String = if (bundle.containsKey("cardType")) {
                bundle.getString("cardType") ?: throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 for an absent key, so presence is checked first to keep a missing
            // contentType from silently becoming 0.
            val contentType: Int = if (bundle.containsKey("contentType")) {
                bundle.getInt("contentType")
            } else {
                throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
            }
            val source: String = if (bundle.containsKey("source")) {
                bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // Built in the declared property order once all five values have passed their checks.
            return TalvoLorMoreFragmentArgs(cardId, cardName, cardType, contentType, source)
        }
    }
}
