/*
 * Serializable record that pairs an event name with a set of parameter names.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class NotAsciiEvent(val name: String, val params: Set<String>)
