/*
 * Record holding an integer id and dataType alongside a non-null string value.
 */
package com.meta.box.data.model.ttai

data class TTaiConfig(
    val id: Int, val dataType: Int, val value: String
)
