/*
 * Forwards each menu operation unchanged to the V2 fragment's handleMenuClick and keeps nothing
 * but the fragment reference.
 */
package app.ugc.detail

import com.meta.box.data.model.game.ugc.MenuOp
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class UgcDetailV2MenuClickRef(
    private val fragment: UgcDetailFragmentV2
) : Function1<MenuOp, Unit> {

    override fun invoke(op: MenuOp) {
        fragment.handleMenuClick(op)
    }
}
