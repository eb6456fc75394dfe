/*
 * Shows the game a friend is playing on the chat card as soon as the observer is built. It logs a
 * show event, reveals the card, loads the game's icon and name, and wires the join button to a
 * click listener. That listener is handed this observer and the game. Lifecycle events are
 * received but not acted on. stateHolder and friendInteractor are created lazily on first access,
 * and friendInteractor is resolved from Koin.
 */
package com.meta.box.ui.friend.conversation

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.meta.box.data.model.home.friend.PlayedGame
import app.viewbinding.ChatBinding
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.data.interactor.FriendInteractor
import app.launch2.TSLaunch
import app.chat2.PlayedGameClickListener
import app.chat2.PlayedGameSendFiller

class FriendPlayedGameObserver(
    val fragment: Fragment,
    binding: ChatBinding,
    val playedGame: PlayedGame
) : LifecycleEventObserver {

    val stateHolder by lazy {
        TSLaunch()
    }

    private val friendInteractor by lazy {
        // Throws IllegalStateException on first access if Koin has not been started, and only
        // then.
        val koinApp = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApp.koin.get<FriendInteractor>()
    }

    init {
        val playedGame = playedGame
        EventTracker.trackWithBuilder<Any>(EventCatalog.FRIEND_PLAYED_GAME_SHOW, PlayedGameSendFiller(playedGame))
        // 绑定同好正在玩的游戏
        binding.friendPlayedCard.apply {
            root.setVisibilityAnimatedPartial()
            Glide.with(ivGameIcon).load(playedGame.gameIcon).into(ivGameIcon)
            val gameName = playedGame.gameName
            tvGameName.text = gameName
            // A TextView marquee scrolls only while selected, so this lets long names scroll if
            // the layout sets marquee ellipsizing.
            tvGameName.isSelected = true
            // The listener gets this observer, so it can reach fragment, playedGame and
            // stateHolder when the join button is tapped.
            tvJoinGame.setClickListener(PlayedGameClickListener(this@FriendPlayedGameObserver, playedGame))
        }
    }

    /**
     * Every lifecycle event is ignored, so the card stays as bound in init.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
