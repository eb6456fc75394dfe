/*
 * Holds a real-name check result with a nullable use-count-limit string.
 */
package com.meta.box.data.model.realname

data class RealNameCheckResult(
    val useCountLimit: String?
)
