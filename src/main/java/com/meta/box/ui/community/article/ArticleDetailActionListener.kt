/*
 * Handles the adapter's article-detail events by opening community screens or starting a follow
 * update on the fragment's view model.
 */
package com.meta.box.ui.community.article

import app.analytics.EventTracker
import androidx.lifecycle.viewModelScope
import app.community.article.ArticleFollowUpdate
import app.navigation.CommunityNav
import kotlinx.coroutines.launch

class ArticleDetailActionListener(
    private val fragment: ArticleDetailFragment
) : ArticleAdapter.ArticleEventListener {
    override fun onTelleVioClick() {
        EventTracker.PrireNixToggleHolder.trackPrireNixOpen()
        val bean = fragment.viewModel.articleDetailLiveData.value
        // If no detail is loaded yet, uid falls back to an empty string and the navigation still
        // runs.
        val uid = bean?.uid ?: ""
        CommunityNav.openTelleVio(fragment, "article_detail", uid, 0)
    }

    override fun onPrireNixClick(prireNixId: String, blockId: String?) {
        // A null blockId is sent as an empty string, and gameId comes from the fragment's
        // arguments.
        CommunityNav.openPrireNixMain(fragment, fragment.args.gameId, prireNixId, blockId ?: "")
    }

    override fun onFollowClick() {
        val viewModel = fragment.viewModel
        // ArticleFollowUpdate runs as the coroutine body in viewModelScope, so it is cancelled
        // when that view model is cleared.
        viewModel.viewModelScope.launch(block = ArticleFollowUpdate(viewModel))
    }
}
