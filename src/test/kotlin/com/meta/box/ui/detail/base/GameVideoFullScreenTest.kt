package com.meta.box.ui.detail.base

import app.navigation.GameDetailNavigator
import com.meta.box.testing.AppStart.tap
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The video, from the app's start: an ad game's detail page (videos of ad games on) shows its video first among
 * the screenshots; the video's full-screen button opens the full-screen player.
 */
@RunWith(AppTestRunner::class)
class GameVideoFullScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_show_video_for_ad_game": "true"}""",
            "moreGames" to """[{"id": 1008, "packageName": "com.example.game.reel", "appName": "Reel Racer", "displayName": "Reel Racer",
                "iconUrl": "http://127.0.0.1/icons/1008.png", "briefIntro": "", "description": "Races on film.", "rating": 4.0,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0,
                "cdnUrl": "http://127.0.0.1/apk/1008.apk", "contentType": "AD", "tagList": [], "imageUrls": [],
                "videos": [{"id": 1, "width": 1280, "height": 720, "videoOrientation": "LANDSCAPE",
                    "videoImageUrl": "http://127.0.0.1/shots/1008-v.png", "videoUrl": "http://127.0.0.1/videos/1008.mp4"}],
                "images": [{"url": "http://127.0.0.1/shots/1008-1.png", "width": 1280, "height": 720}]}]""",
        ))
    }

    @Test
    fun videoOpensFullScreen() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.showVideoForAdGame.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1008L, ResIdBean(), "com.example.game.reel")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val video = AppStart.until { detail.coverAdapter.findVideoPlayerContainer() }
        AppStart.settle()
        video.controllerView.binding.fullScreenButton.tap()
        AppStart.until { activity.shown<FullScreenGameDetailVideoPlayFragment>() }
    }
}
