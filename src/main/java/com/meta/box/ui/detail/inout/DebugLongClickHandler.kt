/*
 * Passes the given game entity to the fragment to show its debug info dialog.
 */
package com.meta.box.ui.detail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity

internal class DebugLongClickHandler(
    private val receiver: GameDetailInOutFragment
) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(meta: MetaAppInfoEntity) {
        receiver.showGameDebugInfoDialog(meta)
    }
}
