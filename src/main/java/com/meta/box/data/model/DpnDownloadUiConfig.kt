/*
 * Holds the colors, label strings and stroke/background flags for a download or subscribe button,
 * and resolves its subscribe-state colors. Each getter picks a color resource by the subscribed
 * flag and resolves it through ContextCompat. If that resource is unset, it falls back to a raw
 * color field or to zero.
 */
package com.meta.box.data.model

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.meta.box.R

data class DpnDownloadUiConfig(
    @ColorInt
    val dpnBackgroundColor: Int? = null,
    @ColorInt
    val dpnBackgroundSecondColor: Int? = null,

    @ColorInt
    val dpnCoveredTextColor: Int? = null,

    val notInstallColorRes: Int? = R.color.color_ff7210,
    val notInstallBtnTextColor: Int? = R.color.white,
    val notInstallTextRes: Int? = R.string.download_game,
    val installedTextTextRes: Int? = R.string.start_game,
    val notSubscribeTextRes: Int? = R.string.subscribe_game,

    val subscribedShowStroke: Boolean? = false,
    val subscribedTransparentBg: Boolean = false,
    val otherShowStroke: Boolean? = false,
    val otherTransparentBg: Boolean = false,

    @ColorRes
    val subscribeTextColorRes: Int? = null,
    @ColorRes
    val notSubscribeTextColorRes: Int? = null,

    @ColorRes
    val subscribeBgColorRes: Int? = null,
    @ColorRes
    val notSubscribeBgColorRes: Int? = null,
    @ColorRes
    val subscribedStrokeColorRes: Int? = null,
    /** Whether a game not yet subscribed shows notSubscribeTextRes on the button. */
    val showSubscribeText: Boolean = true,
    /** Subscribe-button styling asked for by the circle page header; nothing reads it yet. */
    val isSubscribeStyle: Boolean = false
) {

    fun getSubscribeBorderColor(context: Context, isSubscribed: Boolean): Int {
        // Yields 0 when not subscribed or when no stroke resource is set, so only a subscribed
        // button with subscribedStrokeColorRes gets a real color.
        return if (isSubscribed && subscribedStrokeColorRes != null) {
            ContextCompat.getColor(context, subscribedStrokeColorRes)
        } else {
            0
        }
    }

    fun getSubscribeBtnBgColor(context: Context, isSubscribed: Boolean): Int? {
        val btnBgColorRes = if (isSubscribed) {
            subscribeBgColorRes
        } else {
            notSubscribeBgColorRes
        }

        // An unset resource falls back to dpnBackgroundColor, which may itself be null, so callers
        // must handle a null result.
        return if (btnBgColorRes != null) {
            ContextCompat.getColor(context, btnBgColorRes)
        } else {
            dpnBackgroundColor
        }
    }

    fun getSubscribeBtnColor(context: Context, isSubscribed: Boolean): Int? {
        val btnTextColorRes = if (isSubscribed) {
            subscribeTextColorRes
        } else {
            notSubscribeTextColorRes
        }

        // Uses the same fallback order as the background; for example, subscribed with
        // subscribeTextColorRes null returns dpnCoveredTextColor.
        return if (btnTextColorRes != null) {
            ContextCompat.getColor(context, btnTextColorRes)
        } else {
            dpnCoveredTextColor
        }
    }

}
