/*
 * Holds three hex color strings: a gradient start, a gradient end and a solid color.
 */
package com.meta.box.data.model.choice

import java.io.Serializable

data class BgGradient(
    val start: String = "#DFE3FF",
    val end: String = "#F5F5F7",
    val solid: String = "#F5F5F7"
) : Serializable
