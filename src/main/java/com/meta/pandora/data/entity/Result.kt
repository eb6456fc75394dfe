/*
 * Serializable response wrapper; isSuccess holds only when code equals 200.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Result<out T>(val code: Int, val message: String, val data: T? = null) {
    val isSuccess: Boolean
        get() = code == 200
}
