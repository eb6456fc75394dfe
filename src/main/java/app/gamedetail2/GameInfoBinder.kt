/*
 * Binds the game extra info to the detail header and bottom bar. The score drives the rating bar
 * and the score text. For origin games, with the GarvoBex toggle on, the score is also passed on
 * as the origin game rating. The author card and the like button are shown only for TS games and
 * are hidden otherwise.
 */
package app.gamedetail2

import app.gamedetail.BaseGameDetailFragment
import com.bumptech.glide.Glide
import garvobex.GarvoBexViewModel
import com.meta.box.R
import com.meta.box.data.model.game.GameExtraInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

/**
 * Updates the game info area: rating bar + score text, author info (TS games),
 * and like count (TS games).
 */
class GameInfoBinder(
    private val fragment: GameDetailFragment,
) : (Pair<*, GameExtraInfo?>) -> Unit {

    override fun invoke(pair: Pair<*, GameExtraInfo?>) {
        val extraInfo = pair.second

        // Rating; an unparsable score counts as 0
        val score = runCatching { extraInfo?.scoreInfo?.avg?.toFloat() ?: 0.0f }
            .getOrDefault(0.0f)
        with(fragment.binding) {
            // The score is halved for the bar, so an average of 8.4 shows 4.2 stars while the text
            // reads "8.4".
            header.vGameDetailRatting.rating = score / 2
            header.tvGameDetailGameRattingCount.text = String.format("%.1f", score)
        }
        if (PandoraToggle.garvoBexOpen && fragment.currentGameInfo().isOriginGame()) {
            GarvoBexViewModel.updateOriginGameRating(fragment.currentGameInfo().id, score.toDouble())
        }

        // Author (TS games only)
        val authorInfo = extraInfo?.authorInfo
        // Null extra info counts as not a TS game, which hides both the author card and the like
        // button.
        val isTsGame = extraInfo?.isTsGame() ?: false
        if (isTsGame && authorInfo != null) {
            with(fragment.binding.content.includeDradeTix) {
                root.setVisibilityAnimatedPartial(false, 3)
                Glide.with(fragment).load(authorInfo.avatar).into(avatar)
                nameText.text = authorInfo.nickname
                idText.text = fragment.getString(R.string._233_number_formatted, authorInfo.developerId)
                // The follow state is refreshed only when the author card is shown.
                fragment.updateFollowState()
            }
        } else {
            fragment.binding.content.includeDradeTix.root.gone(true)
        }

        // Like (TS games only)
        val isLike = extraInfo?.isLike ?: false
        val likeCount = extraInfo?.likeCount ?: 0L
        if (isTsGame) {
            fragment.binding.bottomBar.includeLike.root.setVisibilityAnimatedPartial(false, 3)
            // A missing like state or count falls back to not liked and 0, and the state is bound
            // without the ripple effect.
            BaseGameDetailFragment.bindLikeState(
                fragment.binding.bottomBar.includeLike.tvLike,
                fragment.binding.bottomBar.includeLike.ivLike,
                isLike,
                likeCount,
                isNeedRipple = false,
            )
        } else {
            fragment.binding.bottomBar.includeLike.root.gone(true)
        }
    }
}
