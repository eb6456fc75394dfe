/*
 * A function object that forwards a chosen menu option to the detail fragment's onMenuClick.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.MenuOp

class MenuClickReference(
    private val owner: UgcDetailFragmentV2
) : (MenuOp) -> Unit {

    override fun invoke(op: MenuOp) {
        owner.onMenuClick(op)
    }
}
