package com.meta.box.ui.detail

import app.api.ApiService
import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import app.subscribe2.GameSubscribeConfirmDialogFragment
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import subscribe.success.SubscribeSuccessDialogFragment

/**
 * From the app's start: the detail page of a game not out yet (the stand-in's 1004, activeStatus SUBSCRIBED) offers
 * to subscribe; its button subscribes (the success dialog shows, the backend keeps it), and a second tap cancels only
 * after the confirm dialog's "sure cancel" ("keep subscribing" keeps the subscription).
 */
@RunWith(AppTestRunner::class)
class GameSubscribeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    private fun subscribedIds() = runBlocking {
        GlobalContext.get().get<ApiService>().getMySubscribedGames(1, 20).data?.dataList.orEmpty().map { it.id }
    }

    @Test
    fun subscribeThenCancelWithConfirm() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1004L, ResIdBean(), "com.example.game.harbor")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val button = detail.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == activity.getString(R.string.subscribe_game) } }

        button.tap()
        AppStart.until { activity.shown<SubscribeSuccessDialogFragment>() }.dismissAllowingStateLoss()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == activity.getString(R.string.already_subscribed) } }
        assertEquals(listOf(1004L), subscribedIds())

        // Cancelling asks first, under its title: "keep subscribing" leaves the subscription.
        button.tap()
        val confirm = AppStart.until { activity.shown<GameSubscribeConfirmDialogFragment>() }
        assertEquals(activity.getString(R.string.keep_cancel_subscribe_title), confirm.binding.title.onScreen().text.toString())
        confirm.click(R.id.btnRight)
        assertEquals(listOf(1004L), subscribedIds())

        button.tap()
        AppStart.until { activity.shown<GameSubscribeConfirmDialogFragment>() }.click(R.id.btnLeft)
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == activity.getString(R.string.subscribe_game) } }
        assertEquals(activity.getString(R.string.subscribe_cancel), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Long>(), subscribedIds())
    }
}
