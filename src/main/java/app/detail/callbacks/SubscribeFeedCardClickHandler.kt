package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import com.meta.box.data.model.community.CircleArticleFeedInfo
import dl.SubscribeFeedCardAdapter

class SubscribeFeedCardClickHandler(
    private val owner: GameSubscribeDetailAdapter
) : SubscribeFeedCardAdapter.Callback2 {

    override fun onPostClick(postDetail: CircleArticleFeedInfo) {
        owner.actionCallback?.goArticleDetail(postDetail)
    }

    /** goUrl opens the homepage of the user it is given. */
    override fun onUserClick(uid: String) {
        owner.actionCallback?.goUrl(uid)
    }
}
