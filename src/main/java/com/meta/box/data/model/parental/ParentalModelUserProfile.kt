/*
 * Serializable profile of a user for the parental model, kept by @Keep; identity fields may be
 * null.
 */
package com.meta.box.data.model.parental

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ParentalModelUserProfile(
    val uuid: String?,
    val nickname: String?,
    val avatar: String?,
    val metaNumber: String?,
    val gender: Int,
    val mask: Boolean,
    val visitor: Boolean
): Serializable
