/*
 * Immutable pair of a label's name and icon strings, neither of which may be null.
 */
package com.meta.biz.mgs.data.model

data class UserLabelVO(
    val name: String,
    val icon: String,
)
