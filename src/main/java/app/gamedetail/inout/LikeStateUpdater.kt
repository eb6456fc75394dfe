/*
 * Rebinds the bottom like button with a ripple, using the given like flag.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import app.gamedetail.BaseGameDetailFragment

class LikeStateUpdater(private val fragment: GameDetailInOutFragment) : (Long, Boolean) -> Unit {
    override fun invoke(id: Long, isLike: Boolean) = with(fragment) {

        val extraInfo = appraiseViewModel.gameExtraInfoLiveData.value
        // The count is read from the appraise view model's extra info rather than from the
        // arguments, and is 0 when none is loaded.
        val likeCount = extraInfo?.second?.likeCount ?: 0L
        BaseGameDetailFragment.bindLikeState(
            binding.bottomBar.includeLike.tvLike,
            binding.bottomBar.includeLike.ivLike,
            isLike,
            likeCount,
            isNeedRipple = true
        )
    }
}
