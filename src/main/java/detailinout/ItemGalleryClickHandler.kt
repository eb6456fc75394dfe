package detailinout

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.detail.preview.ImgPreDialogFragment

/**
 * A tap on a card's gallery previews the game's images from the first; entries without a url are
 * left out, and nothing opens when none is left.
 */
class ItemGalleryClickHandler(private val fragment: GameDetailInOutFragment) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(entity: MetaAppInfoEntity) {
        val urls = entity.images.orEmpty().mapNotNull { it.url?.takeIf { url -> url.isNotEmpty() } }.toTypedArray()
        if (urls.isNotEmpty()) {
            ImgPreDialogFragment.show(fragment.requireActivity(), urls, 0, false)
        }
    }
}
