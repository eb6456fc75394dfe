package com.meta.box.data.model

/**
 * Whether the account of a meta number has a phone bound, and that phone (masked by the server).
 */
data class MetaNumberBindPhoneResult(
    val bindPhone: Boolean? = null,
    val phoneNumber: String? = null,
)
