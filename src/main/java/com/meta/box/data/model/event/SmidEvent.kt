/*
 * Holds two optional identifier strings, smid and oaid, both defaulting to null.
 */
package com.meta.box.data.model.event

data class SmidEvent(
    val smid: String? = null,
    val oaid: String? = null,
)
