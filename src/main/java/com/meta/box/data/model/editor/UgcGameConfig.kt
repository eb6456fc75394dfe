/*
 * Groups roleViewGameId, roleViewMWGameId and plazaGameId in one mutable holder.
 */
package com.meta.box.data.model.editor

data class UgcGameConfig(
    var roleViewGameId: Long,
    var roleViewMWGameId: String?,
    var plazaGameId: Long
)
