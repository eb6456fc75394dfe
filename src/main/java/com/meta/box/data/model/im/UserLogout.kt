/*
 * Pairs a uuid with an onlyId; both are required, non-null strings.
 */
package com.meta.box.data.model.im

data class UserLogout(
    val uuid: String,
    val onlyId: String,
)
