/*
 * Nullable link fields for the full-screen variant; qrcode is typed Any?, so its shape is
 * unchecked.
 */
package com.meta.box.data.model.cps

import androidx.annotation.Keep

@Keep
data class FullScreen(
    val short_url: String?,
    val qrcode: Any?,
    val share_command: String?,
    val deeplink: String?
)
