/*
 * Carries any data payload with metadata; only sign can change after construction, and omitting
 * req_id draws a fresh random UUID.
 */
package com.meta.box.data.model.community

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class CpsPostCommonBean(
    val app_id: String,
    val timestamp: Long,
    val version: String,
    var sign: String,
    val sign_type: String = "MD5",
    val req_id: String = UUID.randomUUID().toString(),
    val data: Any
)
