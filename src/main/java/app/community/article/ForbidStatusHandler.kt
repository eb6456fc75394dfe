/*
 * Acts on a forbid-status pair for the article detail screen, and only when its first element is
 * true. It pops the current destination first. It then opens the community rule screen if the
 * status has a positive endQuitTime. Otherwise it opens the publish-post screen, forbid flag set
 * and prefilled from the loaded article detail.
 */
package app.community.article

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.navigation.CommunityNav
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.ui.community.article.ArticleDetailFragment

class ForbidStatusHandler(
    private val fragment: ArticleDetailFragment
): Function1<Pair<Boolean, ForbidStatusBean?>, Unit> {
    override fun invoke(it: Pair<Boolean, ForbidStatusBean?>) {
        // When first is false nothing happens, not even the pop.
        if (it.first == true) {
            fragment.findNavController().popBackStack()
            // A null status or end time counts as 0, so 0 or below falls through to the publish
            // screen and only, say, 1 or more opens the rules.
            if ((it.second?.endQuitTime ?: 0L) > 0) {
                CommunityNav.openCommunityRule(
                    fragment,
                    it.second?.endQuitTime ?: 0L
                )
                return
            }
            val viewModel = fragment.viewModel
            val value = viewModel.articleDetailLiveData.value
            // If the article detail has not loaded, the pop has already happened and no screen
            // opens.
            if (value == null) {
                return
            }
            CommunityNav.openPublishPost(
                fragment,
                forbid = true,
                forbidStatusBean = it.second,
                resId = fragment.args.resId.toString(),
                prireNixId = value.prireNixId ?: "",
                prireNixName = value.prireNixName,
                articleContent = value.content,
                articleTitle = value.title,
                articleBlockId = value.blockIds,
                extraMap = (if (value.isUgcEvent) bundleOf(
                    "is_ugc_event" to true,
                    "default_text" to null,
                    "default_title" to null
                ) else null)
            )
        }
    }
}
