/*
 * Pairs a version number with string-keyed host sets; decoding needs both fields, since neither
 * has a default.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DomainConfig(
    val versionCode: Long,
    val hosts: Map<String, Set<String>>,
)
