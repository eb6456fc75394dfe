package app.fans

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.community.operate.FollowOperateResult
import com.meta.box.ui.community.fans.UserFansTabFragment

/** Page 0 of the followers / following pager: the users this user follows. */
class FollowerArgsLambda(private val fragment: UserFansTabFragment) : () -> Fragment {
    override fun invoke(): Fragment =
        UserFansFragment.newInstance(UserFansFragment.TYPE_FOLLOWER, fragment.uuidOther, !fragment.isSelf)
}

/** Page 1 of the pager: the fans of this user. */
class FansArgsLambda(private val fragment: UserFansTabFragment) : () -> Fragment {
    override fun invoke(): Fragment =
        UserFansFragment.newInstance(UserFansFragment.TYPE_FANS, fragment.uuidOther, !fragment.isSelf)
}

/** The back button of the title bar. */
class NavigateUpLambda(private val fragment: UserFansTabFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}

/** The right icon of the title bar (shown on one's own page): search users to follow. */
class SearchFriendLambda(private val fragment: UserFansTabFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigate(R.id.searchFriend)
    }
}

/**
 * A follow or unfollow on a list page ("RESULT_FOLLOW_CHANGE"): the following count moves by
 * one, so the tab titles show it, and the following list loads again from its first page.
 */
class FollowResultLambda(private val fragment: UserFansTabFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Only one's own following count changes when one follows someone.
        if (!fragment.isSelf) return
        val bean = bundle.getParcelable<FollowOperateResult>("KEY_FOLLOW_BEAN") ?: return
        val isFollow = bean.isFollow ?: return
        val counts = fragment.viewModel.followCountResult.value ?: return
        val follow = (counts.first + if (isFollow) 1 else -1).coerceAtLeast(0L)
        fragment.viewModel.followCountResult.value = follow to counts.second
        fragment.viewModel.followPage = 1
        fragment.viewModel.loadUserList(UserFansFragment.TYPE_FOLLOWER, fragment.uuidOther, false)
    }
}

/** Writes the two counts into the tab titles. */
class TabTitlesLambda(private val fragment: UserFansTabFragment) : (Pair<Long, Long>?) -> Unit {
    override fun invoke(counts: Pair<Long, Long>?) {
        val (follow, fans) = counts ?: return
        fragment.updateTabTitles(
            fragment.getString(R.string.user_follow, follow.toString()),
            fragment.getString(R.string.user_fans, fans.toString()),
        )
    }
}
