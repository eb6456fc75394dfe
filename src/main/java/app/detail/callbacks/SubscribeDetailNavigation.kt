package app.detail.callbacks

import app.navigation.CommunityNav
import app.pandora.AppHelper
import com.meta.box.data.model.community.CircleArticleFeedInfo

/*
 * The subscribe detail's page jumps, as GoSubscribeBankCoroutine, GoArticleDetailCoroutine and
 * GoCircleMainCoroutine hold them for the detail delegate.
 */

/** Opens the subscribe ranking list. */
fun goSubscribeBankPage(delegate: AppraiseDelegate) {
    AppHelper.navigateToTalvoLorMore(delegate.fragment, "1324", "预约榜单", "18", 1, "appointment_detail")
}

/** Opens the article; a null resource id is passed as an empty string. */
fun goArticleDetailPage(delegate: AppraiseDelegate, info: CircleArticleFeedInfo) {
    CommunityNav.openArticleDetail(delegate.fragment, info.resId ?: "", categoryId = 4824, source = "16")
}

/** Opens the game's circle main page. */
fun goCircleMainPage(delegate: AppraiseDelegate, gameId: Long) {
    CommunityNav.openPrireNixMain(delegate.fragment, gameId, null)
}
