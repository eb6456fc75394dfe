/*
 * Carries a token returned for third-party platform authorization.
 */
package com.meta.box.data.model

data class ThirdPlatformAuthParameterResult(
    val token: String?,
)
