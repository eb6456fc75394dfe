/*
 * Holds the arguments of a text-selection dialog and converts them to and from a Bundle. toBundle
 * writes all fifteen fields under their property names, and fromBundle passes the bundle to
 * Factory.create, which reads each key back. A missing key falls back to a fixed default. The
 * exceptions are selectItems and selectTxt, which must be present and non-null or creation throws
 * IllegalArgumentException.
 */
package com.meta.box.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

/**
 * selectItems and selectTxt are the only fields with no default; title and the two button texts
 * stay null when not supplied.
 */
data class SimpleSelectTxtDialogFragmentArgs(
    val selectItems: Array<String>,
    val selectTxt: String,
    val title: String?,
    val leftBtnText: String?,
    val rightBtnText: String?,
    val showTitle: Boolean,
    val showLeftBtn: Boolean,
    val showRightBtn: Boolean,
    val leftLightBackground: Boolean,
    val rightLightBackground: Boolean,
    val leftTextColor: Int,
    val rightTextColor: Int,
    val isClickOutsideDismiss: Boolean,
    val isBackPressedDismiss: Boolean,
    val titleSize: Float,
) : NavArgs {

    /**
     * Writes every field under the key fromBundle reads it from.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("selectItems", selectItems)
        putString("selectTxt", selectTxt)
        // A nullable string may be written as null, but the key still exists, so create sees
        // containsKey true and getString returns null, the same result as an absent key.
        putString("title", title)
        putString("leftBtnText", leftBtnText)
        putString("rightBtnText", rightBtnText)
        putBoolean("showTitle", showTitle)
        putBoolean("showLeftBtn", showLeftBtn)
        putBoolean("showRightBtn", showRightBtn)
        putBoolean("leftLightBackground", leftLightBackground)
        putBoolean("rightLightBackground", rightLightBackground)
        putInt("leftTextColor", leftTextColor)
        putInt("rightTextColor", rightTextColor)
        putBoolean("isClickOutsideDismiss", isClickOutsideDismiss)
        putBoolean("isBackPressedDismiss", isBackPressedDismiss)
        putFloat("titleSize", titleSize)
    }

    companion object {
        /**
         * Makes fromBundle a static method on the class, which is the form the navArgs delegate
         * looks up by reflection.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleSelectTxtDialogFragmentArgs {
            return Factory.create(bundle)
        }
    }

    object Factory {
        /**
         * Each optional field is read only if its key exists; title is read instead when
         * LoadStatusUtils.hasBundleKey accepts the bundle for "title", and is null otherwise.
         */
        fun create(bundle: Bundle): SimpleSelectTxtDialogFragmentArgs {
            // Missing keys give these defaults: showTitle, showLeftBtn, showRightBtn,
            // rightLightBackground and both dismiss flags true, leftLightBackground false, both
            // colors 0 and titleSize 15f. A bundle holding only selectItems and selectTxt
            // therefore yields a titled dialog with both buttons, that dismisses on an outside
            // click or back press.
            return SimpleSelectTxtDialogFragmentArgs(
                title = if (LoadStatusUtils.hasBundleKey(bundle, "bundle", SimpleSelectTxtDialogFragmentArgs::class.java, "title"))
                    bundle.getString("title") ?: null
                else null,
                leftBtnText = if (bundle.containsKey("leftBtnText")) bundle.getString("leftBtnText") else null,
                rightBtnText = if (bundle.containsKey("rightBtnText")) bundle.getString("rightBtnText") else null,
                showTitle = if (bundle.containsKey("showTitle")) bundle.getBoolean("showTitle") else true,
                showLeftBtn = if (bundle.containsKey("showLeftBtn")) bundle.getBoolean("showLeftBtn") else true,
                showRightBtn = if (bundle.containsKey("showRightBtn")) bundle.getBoolean("showRightBtn") else true,
                leftLightBackground = if (bundle.containsKey("leftLightBackground")) bundle.getBoolean("leftLightBackground") else false,
                rightLightBackground = if (bundle.containsKey("rightLightBackground")) bundle.getBoolean("rightLightBackground") else true,
                leftTextColor = if (bundle.containsKey("leftTextColor")) bundle.getInt("leftTextColor") else 0,
                rightTextColor = if (bundle.containsKey("rightTextColor")) bundle.getInt("rightTextColor") else 0,
                isClickOutsideDismiss = if (bundle.containsKey("isClickOutsideDismiss")) bundle.getBoolean("isClickOutsideDismiss") else true,
                isBackPressedDismiss = if (bundle.containsKey("isBackPressedDismiss")) bundle.getBoolean("isBackPressedDismiss") else true,
                titleSize = if (bundle.containsKey("titleSize")) bundle.getFloat("titleSize") else 15f,
                selectItems = if (bundle.containsKey("selectItems")) bundle.getStringArray("selectItems") ?: throw IllegalArgumentException("Argument \"selectItems\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException("Required argument \"selectItems\" is missing and does not have an android:defaultValue"),
                selectTxt = if (bundle.containsKey("selectTxt")) bundle.getString("selectTxt") ?: throw IllegalArgumentException("Argument \"selectTxt\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException("Required argument \"selectTxt\" is missing and does not have an android:defaultValue"),
            )
        }
    }
}
