/*
 * Groups NPCs into one adapter row whose item type 1 differs from FamilyMatchUser's 2.
 */
package com.meta.box.data.model.editor.family

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FamilyMatchNpcList(
    val list: List<FamilyMatchNpc>
) : MultiItemEntity {
    override val itemType: Int get() = 1
}
