/*
 * Response wrapper with a status code, description and an optional Data payload; @Keep stops
 * shrinkers from renaming it.
 */
package com.meta.box.data.model.cps

import androidx.annotation.Keep

@Keep
data class CpsInfoResponse(
    val code: Int,
    val desc: String,
    val data: Data?
)
