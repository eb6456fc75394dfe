/*
 * Immutable pair of bitter and sweet flags; neither has a default.
 */
package com.meta.box.data.model.realname

data class BitterSweetListConfig(
    val bitter: Boolean,
    val sweet: Boolean,
)
