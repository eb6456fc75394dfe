/*
 * Holds a single count text string, with no logic of its own.
 */
package com.meta.box.data.model.pay

data class Tips(
    val countInfo: String,
)
