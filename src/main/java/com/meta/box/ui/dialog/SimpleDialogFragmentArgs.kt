/*
 * Holds the display options of a simple two-button dialog as navigation arguments and rebuilds
 * them from a Bundle. Every property has a default, and fromBundle falls back to that same value
 * for each absent key. An empty bundle therefore yields an object equal to one built with no
 * arguments. equals, hashCode and toString are written by hand over all nineteen properties in
 * declaration order. A property added to the constructor must also be added to each of them and to
 * fromBundle.
 */
package com.meta.box.ui.dialog

import app.account.LoadStatusUtils
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Plain properties with defaults; the constructor enforces no rule between them, so, for example,
 * showTitle true with a null title is accepted.
 */
class SimpleDialogFragmentArgs(
    val title: String? = null,
    val content: String? = null,
    val leftBtnText: String? = null,
    val rightBtnText: String? = null,
    val showTitle: Boolean = true,
    val showContent: Boolean = true,
    val contentMaxLines: Int = -1,
    val showLeftBtn: Boolean = true,
    val showRightBtn: Boolean = true,
    val leftLightBackground: Boolean = false,
    val rightLightBackground: Boolean = true,
    val leftTextColor: Int = 0,
    val rightTextColor: Int = 0,
    val stateImgRes: Int = 0,
    val isClickOutsideDismiss: Boolean = true,
    val isBackPressedDismiss: Boolean = true,
    val titleSize: Float = 15f,
    val isByNavigate: Boolean = false,
    val showClose: Boolean = true
) : NavArgs {

    /**
     * Lists every property in declaration order, with null strings printed as "null".
     */
    override fun toString(): String {
        return "SimpleDialogFragmentArgs(title=$title, " +
                "content=$content, leftBtnText=$leftBtnText, rightBtnText=$rightBtnText, " +
                "showTitle=$showTitle, showContent=$showContent, contentMaxLines=$contentMaxLines, " +
                "showLeftBtn=$showLeftBtn, showRightBtn=$showRightBtn, leftLightBackground=$leftLightBackground, " +
                "rightLightBackground=$rightLightBackground, leftTextColor=$leftTextColor, rightTextColor=$rightTextColor, " +
                "stateImgRes=$stateImgRes, isClickOutsideDismiss=$isClickOutsideDismiss, " +
                "isBackPressedDismiss=$isBackPressedDismiss, titleSize=$titleSize, " +
                "isByNavigate=$isByNavigate, showClose=$showClose)"
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so title needs no elvis
        // here, while the other strings spell it out; both give 0. Each later step multiplies by
        // 31 and adds the next field, with booleans as 1 or 0. Example: a null title and content
        // "a" give 0, then 31 * 0 + 97 = 97 before leftBtnText is mixed in.
        var result = title.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (leftBtnText?.hashCode() ?: 0)
        result = 31 * result + (rightBtnText?.hashCode() ?: 0)
        result = 31 * result + (if (showTitle) 1 else 0)
        result = 31 * result + (if (showContent) 1 else 0)
        result = 31 * result + contentMaxLines
        result = 31 * result + (if (showLeftBtn) 1 else 0)
        result = 31 * result + (if (showRightBtn) 1 else 0)
        result = 31 * result + (if (leftLightBackground) 1 else 0)
        result = 31 * result + (if (rightLightBackground) 1 else 0)
        // Int.hashCode is the value itself, so these add the raw color and resource ints.
        result = 31 * result + leftTextColor.hashCode()
        result = 31 * result + rightTextColor.hashCode()
        result = 31 * result + stateImgRes.hashCode()
        result = 31 * result + (if (isClickOutsideDismiss) 1 else 0)
        result = 31 * result + (if (isBackPressedDismiss) 1 else 0)
        // Float.hashCode uses the float's bit pattern, which agrees with the Float.compare test in
        // equals. Equal objects therefore keep equal hashes, even for NaN or a signed zero.
        result = 31 * result + titleSize.hashCode()
        result = 31 * result + (if (isByNavigate) 1 else 0)
        result = 31 * result + (if (showClose) 1 else 0)
        return result
    }

    /**
     * Compares the same nineteen properties that hashCode mixes, so equal objects always hash
     * alike. The javaClass check rejects null and objects of other classes before the cast.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SimpleDialogFragmentArgs

        if (title != other.title) return false
        if (content != other.content) return false
        if (leftBtnText != other.leftBtnText) return false
        if (rightBtnText != other.rightBtnText) return false
        if (showTitle != other.showTitle) return false
        if (showContent != other.showContent) return false
        if (contentMaxLines != other.contentMaxLines) return false
        if (showLeftBtn != other.showLeftBtn) return false
        if (showRightBtn != other.showRightBtn) return false
        if (leftLightBackground != other.leftLightBackground) return false
        if (rightLightBackground != other.rightLightBackground) return false
        if (leftTextColor != other.leftTextColor) return false
        if (rightTextColor != other.rightTextColor) return false
        if (stateImgRes != other.stateImgRes) return false
        if (isClickOutsideDismiss != other.isClickOutsideDismiss) return false
        if (isBackPressedDismiss != other.isBackPressedDismiss) return false
        // Float.compare is used instead of != so that NaN equals NaN and 0f differs from -0f,
        // matching the bit-based hash.
        if (java.lang.Float.compare(titleSize, other.titleSize) != 0) return false
        if (isByNavigate != other.isByNavigate) return false
        if (showClose != other.showClose) return false

        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleDialogFragmentArgs {
            val title: String?
            if (LoadStatusUtils.hasBundleKey(bundle, "bundle", SimpleDialogFragmentArgs::class.java, "title")) {
                title = bundle.getString("title")
            } else {
                title = null
            }
            val content: String?
            if (bundle.containsKey("content")) {
                // A key stored with an explicit null keeps the property null rather than falling
                // back to the default.
                content = bundle.getString("content")
            } else {
                content = null
            }
            val leftBtnText: String?
            if (bundle.containsKey("leftBtnText")) {
                leftBtnText = bundle.getString("leftBtnText")
            } else {
                leftBtnText = null
            }
            val rightBtnText: String?
            if (bundle.containsKey("rightBtnText")) {
                rightBtnText = bundle.getString("rightBtnText")
            } else {
                rightBtnText = null
            }
            val showTitle: Boolean
            // Missing flags default to true here, as in the constructor; only leftLightBackground
            // and isByNavigate default to false.
            if (bundle.containsKey("showTitle")) {
                showTitle = bundle.getBoolean("showTitle")
            } else {
                showTitle = true
            }
            val showContent: Boolean
            if (bundle.containsKey("showContent")) {
                showContent = bundle.getBoolean("showContent")
            } else {
                showContent = true
            }
            val contentMaxLines: Int
            if (bundle.containsKey("contentMaxLines")) {
                contentMaxLines = bundle.getInt("contentMaxLines")
            } else {
                // -1 mirrors the constructor default, so an absent key and an omitted argument
                // behave the same.
                contentMaxLines = -1
            }
            val showLeftBtn: Boolean
            if (bundle.containsKey("showLeftBtn")) {
                showLeftBtn = bundle.getBoolean("showLeftBtn")
            } else {
                showLeftBtn = true
            }
            val showRightBtn: Boolean
            if (bundle.containsKey("showRightBtn")) {
                showRightBtn = bundle.getBoolean("showRightBtn")
            } else {
                showRightBtn = true
            }
            val leftLightBackground: Boolean
            if (bundle.containsKey("leftLightBackground")) {
                leftLightBackground = bundle.getBoolean("leftLightBackground")
            } else {
                leftLightBackground = false
            }
            val rightLightBackground: Boolean
            if (bundle.containsKey("rightLightBackground")) {
                rightLightBackground = bundle.getBoolean("rightLightBackground")
            } else {
                rightLightBackground = true
            }
            val leftTextColor: Int
            if (bundle.containsKey("leftTextColor")) {
                leftTextColor = bundle.getInt("leftTextColor")
            } else {
                leftTextColor = 0
            }
            val rightTextColor: Int
            if (bundle.containsKey("rightTextColor")) {
                rightTextColor = bundle.getInt("rightTextColor")
            } else {
                rightTextColor = 0
            }
            val stateImgRes: Int
            if (bundle.containsKey("stateImgRes")) {
                stateImgRes = bundle.getInt("stateImgRes")
            } else {
                stateImgRes = 0
            }
            val isClickOutsideDismiss: Boolean
            if (bundle.containsKey("isClickOutsideDismiss")) {
                isClickOutsideDismiss = bundle.getBoolean("isClickOutsideDismiss")
            } else {
                isClickOutsideDismiss = true
            }
            val isBackPressedDismiss: Boolean
            if (bundle.containsKey("isBackPressedDismiss")) {
                isBackPressedDismiss = bundle.getBoolean("isBackPressedDismiss")
            } else {
                isBackPressedDismiss = true
            }
            val titleSize: Float
            if (bundle.containsKey("titleSize")) {
                titleSize = bundle.getFloat("titleSize")
            } else {
                // 15f mirrors the constructor default; a present key with a non-float value would
                // read as 0f instead.
                titleSize = 15f
            }
            val isByNavigate: Boolean
            if (bundle.containsKey("isByNavigate")) {
                isByNavigate = bundle.getBoolean("isByNavigate")
            } else {
                isByNavigate = false
            }
            val showClose: Boolean
            if (bundle.containsKey("showClose")) {
                showClose = bundle.getBoolean("showClose")
            } else {
                showClose = true
            }
            // Arguments are passed by name, so reordering the constructor parameters cannot swap
            // values here.
            return SimpleDialogFragmentArgs(
                title = title,
                content = content,
                leftBtnText = leftBtnText,
                rightBtnText = rightBtnText,
                showTitle = showTitle,
                showContent = showContent,
                contentMaxLines = contentMaxLines,
                showLeftBtn = showLeftBtn,
                showRightBtn = showRightBtn,
                leftLightBackground = leftLightBackground,
                rightLightBackground = rightLightBackground,
                leftTextColor = leftTextColor,
                rightTextColor = rightTextColor,
                stateImgRes = stateImgRes,
                isClickOutsideDismiss = isClickOutsideDismiss,
                isBackPressedDismiss = isBackPressedDismiss,
                titleSize = titleSize,
                isByNavigate = isByNavigate,
                showClose = showClose
            )
        }
    }
}
