/*
 * Caches the clicked game id through the article interactor, then updates the game through the
 * repository with the tab state and bean.
 */
package app.prirenix.main

import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.main.PrireNixMainFragment

internal suspend fun clickEventCoroutine(
    fragment: PrireNixMainFragment,
    gid: Long,
    value: UIState,
    bean: ResIdBean
) {
    val articleInteractor = fragment.articleInteractor
    articleInteractor.cacheIndex(1, gid)
    fragment.gameRepository.updateGame(
        fragment.requireContext(),gid ,value, bean)
}
