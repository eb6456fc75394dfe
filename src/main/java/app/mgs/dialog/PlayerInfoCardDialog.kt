/*
 * Shows a player's info card over a game screen, choosing one of two layouts at construction. A
 * player with UGC games gets a card with a horizontal, paged game list; any other player gets a
 * plain card. Both layouts share the chat-switch setup and the four friend-button states. Each
 * state method updates whichever card binding is non-null. The first page of games is launched in
 * init and cancelled in dismiss. Show and dismiss each send a tracking event, and the companion
 * decides what a friend-button click does.
 */
package app.mgs.dialog

import com.meta.box.util.extension.setDebouncedItemChildClick

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible
import app.viewbinding.PlayerCardDialogBinding
import app.viewbinding.UgcCardBinding
import app.viewbinding.UgcCardContainerBinding
import app.friend.FriendBiz
import app.mgs.ui.UgcGameAdapter
import app.mgs.callback.MgsPlayerListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dispatch.ActionDispatcher
import app.ui.EmptyLoadMoreView
import app.util6.getDrawableFromBinding
import app.util6.ToastUtil2
import app.dialog2.DialogHelper
import app.dalvato.CommonDialogs
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import floatball.GameJumpCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.util.HashMap

/**
 * The card is only built when the dialog has a window at construction time; otherwise it dismisses
 * itself at once.
 */
class PlayerInfoCardDialog(
    private val activity: Activity,
    application: Application,
    val playerInfo: MgsPlayerInfo,
    val gameInfo: MetaAppInfoEntity,
    playerCallback: GameJumpCallback,
    private val from: String
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * The Application, not the activity, is used for string lookups in the state methods, chat
     * switches and login toasts.
     */
    private val appContext: Context = application

    /**
     * The same callback object is kept, typed as MgsPlayerListener, which is the type the
     * companion's click handler calls.
     */
    val friendHandler: MgsPlayerListener = playerCallback

    /**
     * Created on first getAdapter() call, which only the UGC layout path makes.
     */
    private val adapterLazy: Lazy<UgcGameAdapter> = lazy { UgcGameAdapter() }

    /**
     * Both Koin lookups are deferred until the userInteractor or chatSettings getters are first
     * read.
     */
    private val userInteractorLazy: Lazy<AccountInteractor> = inject()
    private val chatSettingsLazy: Lazy<MgsInteractor> = inject()

    /**
     * Only assigned when the window is non-null, so reading it after the no-window path would
     * throw.
     */
    private lateinit var binding: UgcCardContainerBinding

    /**
     * Evaluated once on first isSelf() call; a later login or account switch does not change the
     * cached answer.
     */
    private val selfCheckLazy: Lazy<Boolean> = lazy { userInteractor.isCurrentUser(playerInfo.uuid) }
    val maxItemCount: Int = 10

    /**
     * Init sets exactly one of these two card bindings and leaves the other null, which is why
     * every state method applies to both with ?.
     */
    private var emptyCardBinding: PlayerCardDialogBinding? = null
    private var ugcCardBinding: UgcCardBinding? = null
    /**
     * Job for the first UGC page, kept so dismiss() can cancel a load that is still running.
     */
    private var firstPageJob: Job? = null

    /**
     * A null display name becomes an empty string; this map is merged into every
     * buildTrackingParams() result.
     */
    val gameParams: HashMap<String, String> = hashMapOf(
        "gameName" to (gameInfo.displayName ?: ""),
        "gameId" to gameInfo.id.toString(),
        "gamepkg" to gameInfo.packageName.toString()
    )

    fun getAdapter(): UgcGameAdapter {
        return adapterLazy.value
    }

    private val userInteractor: AccountInteractor
        get() = userInteractorLazy.value

    fun isSelf(): Boolean {
        return selfCheckLazy.value
    }

    /** Loads the next page of the player's UGC games, after the game [gameId] (the last order id). */
    suspend fun fetchOptimizeCard(openId: String?, gameId: String?) {
        // coroutineScope returns only after all work the block launches in this scope has
        // finished, so callers resume once the page load is done.
        coroutineScope { FetchOptimizeCardCoroutine(openId, this@PlayerInfoCardDialog, gameId).invoke(this) }
    }

    val chatSettings: MgsInteractor
        get() = chatSettingsLazy.value

    init {
        if (this.window != null) {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            binding = UgcCardContainerBinding.bind(
                LayoutInflater.from(application).inflate(R.layout.dialog_mgs_optimize_card, null, false)
            )

            // A null or empty ugcGameList selects the plain card; anything else selects the UGC
            // card.
            if (!playerInfo.ugcGameList.isNullOrEmpty()) {
                val viewStub = binding.root.findViewById<View>(R.id.view_ugc_card)
                // Only a view that is still a ViewStub is inflated and bound; any other view under
                // this id is hidden instead.
                if (viewStub is ViewStub) {
                    UgcCardBinding.bind(viewStub.inflate()).apply {
                        Glide.with(application).load(playerInfo.avatar).transform(CircleCrop()).into(avatarImage)
                        nicknameText.text = playerInfo.nickname
                        numberText.text = this@PlayerInfoCardDialog.context.getString(
                            R.string.number_formatted, playerInfo.metaNumber)

                        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
                        recyclerView.adapter = this@PlayerInfoCardDialog.getAdapter()
                        // Paging uses the adapter's load-more module, with an empty footer view
                        // replacing the default one.
                        this@PlayerInfoCardDialog.getAdapter().loadMoreModule.isEnableLoadMore = true
                        this@PlayerInfoCardDialog.getAdapter().loadMoreModule.setOnLoadMoreListener(ActionDispatcher(this@PlayerInfoCardDialog, 16))
                        this@PlayerInfoCardDialog.getAdapter().loadMoreModule.loadMoreView = EmptyLoadMoreView()

                        // The child id must be registered before the debounced listener is set, or
                        // taps on ivBuilding never reach UgcGameClickHandler.
                        this@PlayerInfoCardDialog.getAdapter().addChildClickViewIds(R.id.ivBuilding)
                        (this@PlayerInfoCardDialog.getAdapter()).setDebouncedItemChildClick(UgcGameClickHandler(this@PlayerInfoCardDialog))

                        ivCloseDialog.setClickListener(DismissClickListener(this@PlayerInfoCardDialog))
                        viewClickBack.setClickListener(DialogDismissClickListener(this@PlayerInfoCardDialog))
                        llFriendButton.setClickListener(ShowClickListener(this@PlayerInfoCardDialog))
                        bindChatSwitches(tvChatShield, tvChatStranger)

                        // The report icon only appears for other players and only while the remote
                        // report toggle is on.
                        ivReport.setVisibilityAnimatedPartial(!this@PlayerInfoCardDialog.isSelf() && PandoraToggle.isOpenMGSReport, 2)
                        ivReport.setClickListener(FriendApplyClickListener(this@PlayerInfoCardDialog))
                        // Stored before the state methods below run, because they find the card
                        // only through this field.
                        this@PlayerInfoCardDialog.ugcCardBinding = this

                        // Your own card always shows the edit state; for others, relation 1 shows
                        // the apply state, relation 2 shows already-friend, and any other value
                        // shows add-friend.
                        if (this@PlayerInfoCardDialog.isSelf()) {
                            this@PlayerInfoCardDialog.showEditState()
                        } else {
                            when (playerInfo.friendRelation) {
                                1 -> this@PlayerInfoCardDialog.showApplyState()
                                2 -> this@PlayerInfoCardDialog.showAlreadyFriendState()
                                else -> this@PlayerInfoCardDialog.showAddFriendState()
                            }
                        }
                        // The first page passes a null last-order id; later pages come through the
                        // load-more listener. MainScope runs the load on the main thread, and only
                        // this job is kept for cancelling.
                        this@PlayerInfoCardDialog.firstPageJob = MainScope().launch(
                            block = FetchOptimizeCardCoroutine(playerInfo.openId, this@PlayerInfoCardDialog, null)
                        )
                    }
                } else {
                    viewStub.setVisibilityAnimatedPartial(false, 2)
                }
            } else {
                val viewStub = binding.root.findViewById<View>(R.id.view_ugc_empty_card)
                if (viewStub is ViewStub) {
                    PlayerCardDialogBinding.bind(viewStub.inflate()).apply {
                        Glide.with(application).load(playerInfo.avatar).transform(CircleCrop()).into(playerHeadImage)
                        userNameText.text = playerInfo.nickname
                        userNumberText.text = this@PlayerInfoCardDialog.context.getString(
                            R.string.number_formatted, playerInfo.metaNumber)

                        closeImage.setClickListener(CloseClickListener(this@PlayerInfoCardDialog))
                        clickBackView.setClickListener(DialogDismissClickListener2(this@PlayerInfoCardDialog))
                        friendButton.setClickListener(ShowClickListener(this@PlayerInfoCardDialog))

                        this@PlayerInfoCardDialog.bindChatSwitches(chatShieldText, chatStrangerText)

                        reportImage.setVisibilityAnimatedPartial(!this@PlayerInfoCardDialog.isSelf() && PandoraToggle.isOpenMGSReport, 2)
                        reportImage.setClickListener(FriendApplyClickListener(this@PlayerInfoCardDialog))
                        // Set before the state methods run, for the same reason as ugcCardBinding.
                        this@PlayerInfoCardDialog.emptyCardBinding = this

                        if (this@PlayerInfoCardDialog.isSelf()) {
                            this@PlayerInfoCardDialog.showEditState()
                        } else {
                            when (playerInfo.friendRelation) {
                                1 -> this@PlayerInfoCardDialog.showApplyState()
                                2 -> this@PlayerInfoCardDialog.showAlreadyFriendState()
                                else -> this@PlayerInfoCardDialog.showAddFriendState()
                            }
                        }
                    }
                } else {
                    viewStub.setVisibilityAnimatedPartial(false, 2)
                }
            }
            // Layout setup runs after the card is fully bound, and the show event is then tracked
            // with the same status codes as button clicks.
            DialogHelper.setupFullScreenDialog(activity, application, this, binding.root, 17)
            EventTracker.trackWithMap(EventCatalog.PLAYER_CARD_SHOW, buildTrackingParams())
        } else {
            // The overridden dismiss() still sends the dismiss event here, with firstPageJob still
            // null.
            dismiss()
        }
    }

    /**
     * Tracking runs first, then the pending first-page load is cancelled so it cannot update views
     * after the dialog closes.
     */
    override fun dismiss() {
        EventTracker.trackWithMap(
            EventCatalog.PLAYER_CARD_DISMISS,
            mapOf(
                "gameName" to gameInfo.displayName.toString(),
                "gameId" to gameInfo.id.toString(),
                "gamepkg" to gameInfo.packageName.toString()
            )
        )
        firstPageJob?.cancel()
        super.dismiss()
    }

    /**
     * The chat controls are active only for another player who is not in the cached friend list
     * and whose card was not opened from an invite.
     */
    fun bindChatSwitches(shieldView: TextView, strangerView: TextView) {
        // Reads the current snapshot of friendsFlow, so a friendship added while the card is open
        // is not reflected.
        val friendInfo: FriendInfo? = FriendBiz.friendsFlow.value.firstOrNull { it.uuid == (playerInfo.uuid ?: "") }
        if (!isSelf() && from != "from_invite" && friendInfo == null) {
            // Both controls depend on the stranger-chat setting, read again for each view.
            shieldView.setVisibilityAnimatedPartial(chatSettings.isStrangerChatOpen(), 2)
            strangerView.setVisibilityAnimatedPartial(chatSettings.isStrangerChatOpen(), 2)
            // The label shows receiver_open or receiver_close according to this player's current
            // private switch.
            shieldView.text = appContext.getString(
                if (chatSettings.getPrivateSwitch(playerInfo.uuid ?: "")) {
                    R.string.receiver_open
                } else {
                    R.string.receiver_close
                })
            // The card is dismissed before the chat input dialog opens, so the two dialogs are
            // never shown together.
            strangerView.setClickListener {
                this@PlayerInfoCardDialog.dismiss()
                EventTracker.trackWithMap(EventCatalog.PRIVATE_CHAT_CLICK, mapOf("source" to "1"))
                CommonDialogs.showInputDialog(
                    activity,
                    this@PlayerInfoCardDialog.context,
                    SpannableString(""),
                    "private_chat",
                    ExecRunnable(this@PlayerInfoCardDialog),
                    true, false, true, playerInfo.nickname, "1")
            }
            // Reads the switch, writes the inverse through setUserShielded, then reads it again,
            // so the label shows the stored value rather than an assumed one. A null uuid makes
            // the tap do nothing.
            shieldView.setClickListener {
                playerInfo.uuid?.let { targetUuid ->
                    val isPrivate = chatSettings.getPrivateSwitch(targetUuid)
                    chatSettings.setUserShielded(targetUuid, !isPrivate)
                    shieldView.text = appContext.getString(
                        if (chatSettings.getPrivateSwitch(targetUuid)) {
                            R.string.receiver_open
                        } else {
                            R.string.receiver_close
                        })
                }
            }
        } else {
            // Self, invite-origin and existing-friend cards take this branch, and no click
            // listeners are attached to either control.
            shieldView.setVisibleOrInvisible(true)
            strangerView.setVisibleOrInvisible(true)
        }
    }

    /**
     * Enabled orange button with the dress icon; its click leads to onPlayerReset in the
     * companion.
     */
    fun showEditState() {
        ugcCardBinding?.apply {
            friendActionText.text = appContext.getString(R.string.go_player_edit)
            llFriendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_ff7210_s_36)
            llFriendButton.isEnabled = true
            imgAdd.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_dress))
            imgAdd.setVisibilityAnimatedPartial(false, 3)
        }
        emptyCardBinding?.apply {
            descText.text = appContext.getString(R.string.go_player_edit)
            friendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_ff7210_s_36)
            friendButton.isEnabled = true
            addImage.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_dress))
            addImage.setVisibilityAnimatedPartial(false, 3)
        }
    }

    /**
     * Enabled orange button; the only state whose click can reach onPlayerUpdate, and only when
     * friendRelation is 0.
     */
    fun showAddFriendState() {
        ugcCardBinding?.apply {
            friendActionText.text = appContext.getString(R.string.friend_add)
            llFriendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_ff7210_s_36)
            llFriendButton.isEnabled = true
            imgAdd.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_mgs_add_friend))
            imgAdd.setVisibilityAnimatedPartial(false, 3)
        }
        emptyCardBinding?.apply {
            descText.text = appContext.getString(R.string.friend_add)
            friendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_ff7210_s_36)
            friendButton.isEnabled = true
            addImage.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_mgs_add_friend))
            addImage.setVisibilityAnimatedPartial(false, 3)
        }
    }

    /**
     * Grey, disabled button, so pending-request cards ignore taps.
     */
    fun showApplyState() {
        ugcCardBinding?.apply {
            friendActionText.text = appContext.getString(R.string.meta_mgs_apply)
            llFriendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_cccccc_s_36)
            llFriendButton.isEnabled = false
            imgAdd.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_mgs_add_friend))
            imgAdd.setVisibleOrInvisible(true)
        }
        emptyCardBinding?.apply {
            descText.text = appContext.getString(R.string.meta_mgs_apply)
            friendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_cccccc_s_36)
            friendButton.isEnabled = false
            addImage.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_mgs_add_friend))
            addImage.setVisibleOrInvisible(true)
        }
    }

    /**
     * Grey, disabled button with the same icon as the apply state; only the text differs.
     */
    fun showAlreadyFriendState() {
        ugcCardBinding?.apply {
            friendActionText.text = appContext.getString(R.string.already_is_friend)
            llFriendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_cccccc_s_36)
            llFriendButton.isEnabled = false
            imgAdd.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_mgs_add_friend))
            imgAdd.setVisibleOrInvisible(true)
        }
        emptyCardBinding?.apply {
            descText.text = appContext.getString(R.string.already_is_friend)
            friendButton.background = this@PlayerInfoCardDialog.context.getDrawable(R.drawable.bg_cccccc_s_36)
            friendButton.isEnabled = false
            addImage.setImageDrawable(this.getDrawableFromBinding(R.drawable.icon_mgs_add_friend))
            addImage.setVisibleOrInvisible(true)
        }
    }

    /**
     * Status codes are checked in order: self is 5, not logged in is 2, already friend is 3, and
     * relation 1 is 0. Everything else is 4. For example, a logged-in viewer looking at a player
     * with friendRelation 1 who is not yet a friend gets 0. A friend with relation 1 gets 3,
     * because isFriend() is checked first.
     */
    fun buildTrackingParams(): HashMap<String, Any> {
        val status = if (isSelf()) {
            5
        } else {
            when {
                !userInteractor.hasUserInfo() -> 2
                playerInfo.isFriend() -> 3
                playerInfo.friendRelation == 1 -> DEFAULT_STATUS
                else -> 4
            }
        }
        // MgsInteractor is fetched from the global Koin context here rather than through
        // chatSettings.
        val resIdBean = GlobalContext.get().get<MgsInteractor>().getResIdBean()
        var tsType = resIdBean.tsType
        // A tsType of -1 is reported as ResIdBean.TS_TYPE_NORMAL.
        if (tsType == -1L) {
            tsType = ResIdBean.TS_TYPE_NORMAL
        }
        // gameParams is merged last, so its three game keys are added alongside the four card
        // keys.
        return hashMapOf<String, Any>(
            "location" to "user_info_card",
            "status" to status,
            "ugc_type" to tsType,
            "ugc_parent_id" to (resIdBean.gameCode ?: "")
        ).apply { putAll(gameParams) }
    }

    companion object {
        @JvmStatic
        fun onFriendButtonClick(cardDialog: PlayerInfoCardDialog) {
            val params = cardDialog.buildTrackingParams()
            // Not logged in comes first: the toast names either editing or adding a friend, and
            // nothing else happens.
            if (!cardDialog.userInteractor.hasUserInfo()) {
                ToastUtil2.showToast(
                    cardDialog.appContext.getString(
                        if (cardDialog.isSelf()) R.string.login_for_player_edit
                        else R.string.login_for_add_friend
                    )
                )
                EventTracker.trackWithMap(EventCatalog.LOGIN_PROMPT_CLICK, params)
                return
            }
            // Your own card calls onPlayerReset and stops, whatever friendRelation holds.
            if (cardDialog.isSelf()) {
                cardDialog.friendHandler.onPlayerReset()
                EventTracker.trackWithMap(EventCatalog.PLAYER_EDIT_CLICK, params)
                return
            }
            // Only relation 0 reaches onPlayerUpdate; any other value returns without tracking a
            // click.
            if (cardDialog.playerInfo.friendRelation != 0) return
            cardDialog.friendHandler.onPlayerUpdate(cardDialog.playerInfo)
            EventTracker.trackWithMap(EventCatalog.ADD_FRIEND_CLICK, params)
        }

        /**
         * The status reported for players whose friendRelation is 1.
         */
        private const val DEFAULT_STATUS: Int = 0
    }
}
