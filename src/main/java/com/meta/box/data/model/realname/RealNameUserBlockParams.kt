/*
 * Holds a required, mutable mark string plus optional content that defaults to null.
 */
package com.meta.box.data.model.realname

data class RealNameUserBlockParams(
    var mark: String,
    var content: String? = null,
)
