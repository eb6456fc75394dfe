package app.friendrequest

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment

class SubmitDiffResult(
    private val fragment: FriendRequestListFragment
) : Function1<Pair<DiffUtil.DiffResult, List<FriendRequestInfo>>, kotlin.Unit> {

    override fun invoke(result: Pair<DiffUtil.DiffResult, List<FriendRequestInfo>>) {
        // The adapter gets its own mutable copy of the list.
        fragment.adapter.setDiffNewData(result.first, result.second.toMutableList())
    }
}
