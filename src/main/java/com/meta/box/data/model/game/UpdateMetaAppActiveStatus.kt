/*
 * Pairs an app id with a new active-status string.
 */
package com.meta.box.data.model.game

data class UpdateMetaAppActiveStatus(
    val id: Long,
    val activeStatus: String,
)
