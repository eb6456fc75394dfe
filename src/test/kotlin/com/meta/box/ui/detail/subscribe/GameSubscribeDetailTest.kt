package com.meta.box.ui.detail.subscribe

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Subscribe detail (getSubscribeDetail), from the app's start: on the unified detail page (its own toggles, so apart from
 * GameSubscribeTest's page) a game open for pre-registration lists its game circle's posts; a post's author opens the author's
 * homepage, and its picture opens the post.
 */
@RunWith(AppTestRunner::class)
class GameSubscribeDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_use_unified_game_detail": "true", "control_open_subscribe_detail": "true", "control_open_prire_nix": "true"}""",
            "moreGames" to """[{"id": 1010, "packageName": "com.example.game.dock", "appName": "Dock", "displayName": "Dock",
                "iconUrl": "http://127.0.0.1/icons/1010.png", "briefIntro": "", "description": "Out soon.", "rating": 0.0,
                "appVersionName": "0.1", "appVersionCode": 1, "fileSize": 0, "appDownCount": 0, "commentCount": 0, "cdnUrl": "",
                "tagList": [], "imageUrls": [], "activeStatus": "SUBSCRIBED", "tabs": [{"id": 6, "name": "预约详情"}]}]""",
            "subscribeDetail" to """{"1010": [{"cardType": 103}, {"cardType": 110, "title": "游戏圈"}]}""",
            "moreArticles" to """[{"resId": "d1", "prireNixId": "c1", "blockIds": "b2", "title": "The dock at dusk", "description": "",
                "content": "[{\"blockType\": \"img\", \"img\": {\"url\": \"http://127.0.0.1/img/d1.png\", \"width\": 600, \"height\": 400}}]",
                "uid": "u200", "uname": "Alice", "uportrait": "http://127.0.0.1/avatars/u200.png", "clickCount": 0, "commentCount": 0,
                "likeCount": 0, "isLike": 0, "essence": false, "createTime": 1760000000000, "replyTime": 1760000000000, "gameId": 1010}]""",
        ))
    }

    @Test
    fun postCardOpensAuthorAndPost() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenSubscribeDetail.takeIf { it && PandoraToggle.isUseUnifiedGameDetail } }
        GameDetailNavigator.navigateToGameDetail(main, 1010L, ResIdBean(), "com.example.game.dock")
        val detail = AppStart.until { activity.shown<GameDetailInOutFragment>() }
        // The introduction card shows the game's description.
        val intro = AppStart.until { detail.binding.pager2.findViewById<TextView>(R.id.ftv_desc) }
        assertEquals("Out soon.", intro.onScreen().text.toString())
        val user = AppStart.until { detail.binding.pager2.findViewById<View>(R.id.rl_user) }
        user.tap()
        AppStart.until { AppStart.fragments(activity).filterIsInstance<TelleVioFragment>().firstOrNull { it.isResumed && it.args.uuidOther == "u200" } }

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        val pictures = detail.binding.pager2.findViewById<RecyclerView>(R.id.rv_pic)
        AppStart.until { pictures.getChildAt(0) }.tap()
        val post = AppStart.until { activity.shown<ArticleDetailFragment>() }
        assertEquals("The dock at dusk", AppStart.until { post.viewModel.articleDetailLiveData.value }.title)
    }
}
