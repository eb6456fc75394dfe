package com.meta.box.data.model.editor.family

import b4.a_2

data class FamilyMatchNpcList(
    val list: List<FamilyMatchNpc>
) : a_2 {
    /**
     * Item type 1 must stay distinct from FamilyMatchUser's type 2.
     */
    override fun getItemType(): Int = 1
}
