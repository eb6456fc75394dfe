package com.meta.box.ui.detail

import app.navigation.GameDetailNavigator
import app.ui.base.ViewBindingHolder
import app.viewbinding.CircleTagBinding
import app.viewbinding.IconNameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: a list's tap on a game opens its detail page through GameDetailNavigator
 * (here called from the shown main screen). A TS game's page (TS recommend toggle on) shows its circle's operation tag and
 * recommends its tag's other games; tapping one opens that game's page, which shows the game's name and description from the backend.
 */
@RunWith(AppTestRunner::class)
class GameDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_open_ts_recommend_list": "true"}""",
            // A TS game of 1002's tag (sandbox), with an operation entry of its circle.
            "moreGames" to """[{"id": 1006, "packageName": "com.example.game.harbortales", "appName": "Harbor Tales", "displayName": "Harbor Tales",
                "iconUrl": "http://127.0.0.1/icons/1006.png", "briefIntro": "", "description": "Building by the sea.", "rating": 3.0,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0, "resType": "METAVERSE",
                "cdnUrl": "http://127.0.0.1/apk/1006.apk", "tagList": ["sandbox"], "imageUrls": []}]""",
            "gameOperations" to """{"1006": [{"biz": "game", "bizId": "1006", "content": "http://127.0.0.1/op/1", "contentType": "url",
                "createTime": 0, "endTime": 0, "opTag": {"biz": "game", "tag": "活动", "tagBgColor": "#FF5000", "tagId": 1}, "positionId": "1",
                "startTime": 0, "status": 1, "title": "Harbor festival", "updateTime": 0}]}""",
        ))
    }

    @Test
    fun tagRecommendOpensTheGamesNameAndDescription() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenTSRecommendList.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1006L, ResIdBean(), "com.example.game.harbortales")
        val ts = AppStart.until { activity.shown<GameDetailFragment>() }
        @Suppress("UNCHECKED_CAST")
        fun <B> row(list: androidx.recyclerview.widget.RecyclerView) =
            (AppStart.until { list.findViewHolderForAdapterPosition(0) } as ViewBindingHolder<*>).binding as B
        val tag = row<CircleTagBinding>(ts.binding.content.rvGameDetailTags)
        assertEquals("Harbor festival", tag.circleTitle.onScreen().text.toString())
        // The tag's other games: the stand-in's game 1002 "Block Town"; the page is opened from it.
        val game = row<IconNameBinding>(ts.binding.content.includeRecommend.rvRecommend)
        assertEquals("Block Town", game.nameText.onScreen().text.toString())
        game.root.tap()

        val detail = AppStart.until { activity.shown<GameDetailFragment>()?.takeIf { it !== ts } }
        AppStart.until { detail.binding.header.tvGameDetailName.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Block Town", detail.binding.header.tvGameDetailName.onScreen().text.toString())
        assertEquals("A sandbox town builder.", detail.binding.content.ftvGameDetailDesc.onScreen().text.toString())
        // Not a TS game: no author card, no like.
        AppStart.settle()
        assertFalse(detail.binding.content.includeDradeTix.root.isShown)
        assertFalse(detail.binding.bottomBar.includeLike.root.isShown)
    }
}
