/*
 * Serializable event identity: a required kind string and an optional description.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class Event(
    val kind: String,
    val desc: String = "",
)
