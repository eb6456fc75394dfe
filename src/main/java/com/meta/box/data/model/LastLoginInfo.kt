/*
 * Holds the content and type of the last login, both nullable.
 */
package com.meta.box.data.model

data class LastLoginInfo(
    val loginContent: String?,
    val loginType: String?,
)
