/*
 * Reacts once to a true forbid-status result, opening the rule page when a quit time is set and
 * the post-or-rule route otherwise.
 */
package home.community

import app.navigation.CommunityNav
import com.meta.box.data.model.community.ForbidStatusBean

class ForbidStatusHandler(private val fragment: CommunityTabFragment) : (Pair<Boolean?, ForbidStatusBean?>) -> Unit {
    override fun invoke(it: Pair<Boolean?, ForbidStatusBean?>) {
        if (it.first == true &&
            fragment.communityViewModel.isFirstLoad
        ) {
            fragment.communityViewModel.isFirstLoad = false
            // A missing bean gives 0 here, which takes the else branch with a null bean.
            val endQuitTime = it.second?.endQuitTime ?: 0L
            if (endQuitTime > 0L) {
                CommunityNav.openCommunityRule(fragment, endQuitTime)
            } else {
                CommunityNav.navigateToPostOrRule(fragment, it.second, null)
            }
        }
    }
}
