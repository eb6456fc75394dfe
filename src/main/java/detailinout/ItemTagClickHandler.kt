package detailinout

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * A tap on a card's tags opens the tag game list of that game's recommend tag, as the recommend
 * "more" does; nothing opens when the game has none.
 */
class ItemTagClickHandler(private val fragment: GameDetailInOutFragment) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(entity: MetaAppInfoEntity) {
        val tsRecommendData = entity.gameAdditionInfo?.tsRecommendData ?: return
        val bundle = Bundle().apply {
            putString("tagNameShow", tsRecommendData.tagNameShow)
            putLong("tagId", tsRecommendData.tagId)
        }
        fragment.findNavController().navigate(R.id.tagGameListFragment, bundle, null)
    }
}
