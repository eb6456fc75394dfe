/*
 * Carries a result code for a platform, with optional message, auth info and game package name.
 */
package com.meta.box.data.model

data class ThirdPlatformAuthEvent(
    val code: Int,
    val message: String?,
    val platform: String,
    val authInfo: String?,
    val gamePackageName: String?,
)
