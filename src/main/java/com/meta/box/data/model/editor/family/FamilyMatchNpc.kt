/*
 * Plain holder of four nullable text fields for one NPC.
 */
package com.meta.box.data.model.editor.family

data class FamilyMatchNpc(
    val name: String?,
    val avatar: String?,
    val key: String?,
    val portrait: String?
)
