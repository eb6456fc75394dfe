/*
 * Has the same fields as FullScreen but is a separate type, so the two cannot be swapped.
 */
package com.meta.box.data.model.cps

import androidx.annotation.Keep

@Keep
data class SevenSplitScreen(
    val short_url: String?,
    val qrcode: Any?,
    val share_command: String?,
    val deeplink: String?
)
