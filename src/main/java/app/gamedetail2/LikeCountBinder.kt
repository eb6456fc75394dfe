package app.gamedetail2

import app.gamedetail.BaseGameDetailFragment
import com.meta.box.data.model.game.GameExtraInfo
import com.meta.box.ui.detail.origin.GameDetailFragment

/**
 * Updates the like button UI when the like state changes; the shown count
 * comes from the current extra info.
 */
class LikeCountBinder(
    private val fragment: GameDetailFragment,
) : (Long, Boolean) -> Unit {

    override fun invoke(likeCount: Long, isLike: Boolean) {
        // The count shown is read from the current extra info and falls back to 0. Only isLike
        // comes from the arguments.
        val count = (fragment.appraiseViewModel.gameExtraInfoLiveData.value?.second as GameExtraInfo?)?.likeCount ?: 0L
        BaseGameDetailFragment.bindLikeState(
            fragment.binding.bottomBar.includeLike.tvLike,
            fragment.binding.bottomBar.includeLike.ivLike,
            isLike,
            count,
            true,
        )
    }
}
