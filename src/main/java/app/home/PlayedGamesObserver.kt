/*
 * Applies each played-games list to the HomeFragment inside its view lifecycle scope. The adapter
 * data is replaced and awaited first, and only then are the collapsing toolbar's scroll behaviour
 * and the played-games panel set from whether any game exists.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch

internal class PlayedGamesObserver(private val fragment: HomeFragment) : Function1<List<MyPlayedGame>?, Unit> {
    override fun invoke(variantVersions: List<MyPlayedGame>?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.adapter.submitDataAndAwait(variantVersions, true) //刷新这一层
            val haveGame = !variantVersions.isNullOrEmpty()
            (fragment.binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).apply {
                // With games, the toolbar also reappears on any downward scroll and snaps. With
                // null or empty data it only scrolls and collapses. The flags are written into the
                // existing params object.
                scrollFlags =
                    if (haveGame) (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP) else (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            }
            fragment.binding.clPlayedGames.setVisibilityAnimatedPartial(haveGame)
        }

    }
}
