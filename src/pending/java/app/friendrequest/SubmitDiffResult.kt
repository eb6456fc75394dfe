package app.friendrequest

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment

class SubmitDiffResult(
    private val fragment: FriendRequestListFragment
) : Function1<Pair<DiffUtil.DiffResult, MutableList<FriendRequestInfo>?>, kotlin.Unit> {

    override fun invoke(result: Pair<DiffUtil.DiffResult, MutableList<FriendRequestInfo>?>) {
        // A null list becomes an empty one, so the adapter always receives a non-null list.
        fragment.adapter.setDiffNewData(result.first, result.second ?: ArrayList())
    }
}
