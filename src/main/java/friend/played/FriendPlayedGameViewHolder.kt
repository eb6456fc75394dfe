/*
 * Fills a panel for one FriendPlayedGame: bindData shows the game icon and name, and initView
 * loads the friend's avatar and wires four buttons. Each button first logs
 * FRIEND_PLAYED_GAME_CLICK with a type code: 0 for join, 1 for message, 2 for profile and 3 for
 * close. Close hides the panel. Join asks RoomStatusRequest about the room inside the lifecycle's
 * coroutine scope and hands it a callback that launches the game through TSLaunch. Profile and
 * message navigate from parentFragment and then call setVisible(true).
 */
package friend.played

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.launch2.TSLaunch
import app.lifecycle4.FragmentResumeHelper
import app.metaverse.launch.TSLaunchParams
import app.navigation.CommunityNav
import app.navigation.FriendNavigator
import app.viewbinding.GameInviteBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.home.friend.FriendPlayedGame
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import kotlinx.coroutines.launch
import room.warning.MetaViewModel

class FriendPlayedGameViewHolder : FragmentResumeHelper() {

    /**
     * Resolved from the Koin root scope on first access. Throws IllegalStateException if Koin has
     * not been started.
     */
    private val viewModel by lazy {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        koinApplication.koin.scopeRegistry.rootScope.get<MetaViewModel>(MetaViewModel::class, null, null)
    }
    private val playHelper by lazy { TSLaunch() }

    override fun createBinding(inflater: LayoutInflater): GameInviteBinding {
        val binding = GameInviteBinding.bind(
            inflater.inflate(R.layout.view_home_friend_played_game_join, null, false)
        )
        return binding
    }

    /**
     * Requires data to be a non-null FriendPlayedGame, because the cast throws otherwise. Only the
     * icon and the name are refreshed here; the avatar is loaded in initView.
     */
    override fun bindData(data: Any?) {
        val friendPlayedGame = data as FriendPlayedGame
        val binding = binding<GameInviteBinding>()
        Glide.with(context)
            .load(friendPlayedGame.gameIcon)
            .transform(RoundedCornersTransform(kotlin.jvm.internal.AppHelpers.dpToPx(24)))
            .into(binding.gameIcon)
        binding.gameNameText.setText(friendPlayedGame.gameName)
    }

    override fun onRecycle() {
    }

    override fun initView() {
        val binding = binding<GameInviteBinding>()
        // An empty listener still makes the background clickable, so taps on it are consumed and
        // do not reach the views beneath.
        binding.bgImage.setOnClickListener { }
        binding.closeButton.setClickListener {
            EventTracker.trackWithBuilder(EventCatalog.FRIEND_PLAYED_GAME_CLICK) {
                // Every handler reads data at tap time, so it reports and acts on the most
                // recently bound game. A missing value is logged as 0 or as an empty string.
                this["gameid"] = data<FriendPlayedGame>()?.gameId ?: 0L
                this["friend_uuid"] = data<FriendPlayedGame>()?.uuid ?: ""
                this["type"] = 3
            }
            setVisible(false)
        }
        binding.joinGameText.setClickListener {
            EventTracker.trackWithBuilder(EventCatalog.FRIEND_PLAYED_GAME_CLICK) {
                this["gameid"] = data<FriendPlayedGame>()?.gameId ?: 0L
                this["friend_uuid"] = data<FriendPlayedGame>()?.uuid ?: ""
                this["type"] = 0
            }
            // The click is logged even when no data is bound; only the join itself is skipped.
            val friendPlayedGame = data<FriendPlayedGame>() ?: return@setClickListener
            val pkgName = friendPlayedGame.gameId.toString()
            val roomId = friendPlayedGame.roomId
            val onJoin: (String?) -> Unit = {
                if (checkNotNull(lifecycleRegistry).currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    setVisible(false)
                }
                playHelper.launch(context, TSLaunchParams(friendPlayedGame.toMetaAppInfo()).apply {
                    this.resIdBean = ResIdBean().setCategoryID(8003)
                    this.roomId = roomId
                })
            }
            // The request runs in the lifecycle's coroutine scope, so it is cancelled when that
            // lifecycle is destroyed. It receives onJoin together with this holder.
            checkNotNull(lifecycleRegistry).coroutineScope.launch {
                RoomStatusRequest(pkgName, roomId, this@FriendPlayedGameViewHolder, onJoin).requestRoomStatus()
            }
        }
        binding.showUserInfoText.setClickListener {
            val friendPlayedGame = data<FriendPlayedGame>() ?: return@setClickListener
            // 空间主页
            EventTracker.trackWithBuilder(EventCatalog.FRIEND_PLAYED_GAME_CLICK) {
                this["gameid"] = data<FriendPlayedGame>()?.gameId ?: 0L
                this["friend_uuid"] = data<FriendPlayedGame>()?.uuid ?: ""
                this["type"] = 2
            }
            CommunityNav.openTelleVio(parentFragment, "friend_play", friendPlayedGame.uuid)
            setVisible(true)
        }
        binding.sendMessageText.setClickListener {
            val friendPlayedGame = data<FriendPlayedGame>() ?: return@setClickListener
            // 发消息
            EventTracker.trackWithBuilder(EventCatalog.FRIEND_PLAYED_GAME_CLICK) {
                this["gameid"] = data<FriendPlayedGame>()?.gameId ?: 0L
                this["friend_uuid"] = data<FriendPlayedGame>()?.uuid ?: ""
                this["type"] = 1
            }
            FriendNavigator.navigateToConversation(parentFragment, friendPlayedGame.uuid, friendPlayedGame.name, playedGame = friendPlayedGame.toPlayedGame())
            setVisible(true)
        }
        // The avatar is loaded once, when the views are set up. If no data is bound yet, the
        // avatar keeps whatever the layout shows.
        data<FriendPlayedGame>()?.let {
            Glide.with(binding.avatarImage)
                .load(it.avatar)
                .transform(CircleCrop())
                .placeholder(R.drawable.friend_played_show_user_info)
                .error(R.drawable.friend_played_show_user_info)
                .into(binding.avatarImage)
        }
    }
}
