/*
 * Shows a card for one lobby player. Init builds the layout, fills in the name, number and avatar,
 * shows an optional horizontal list of built works, and wires every button. The friend button's
 * text, drawable and enabled state depend on whether the player is the current user, on login and
 * on the friend relation. That choice becomes a numeric status, which goes into one parameter map
 * that is logged on open and handed to the button's click action. dismiss logs a close event with
 * the game fields before the dialog closes.
 */
package app.mgs.dialog

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.mgs.ui.PlayerBuildingAdapter
import app.viewbinding.PlayerCardBinding
import app.mgs.callback.MgsPlayerListener
import app.dialog2.DialogHelper

/**
 * 大厅查看目标玩家弹窗
 */
class PlayerInfoDialog(
    val activity: Activity,
    application: Application,
    val playerInfo: MgsPlayerInfo,
    private val gameInfo: MetaAppInfoEntity?,
    listener: MgsPlayerListener,
    from: String
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Application context, read by the shield click handler to load label strings after
     * construction.
     */
    val appContext: Context = application

    val friendRequestSender: MgsPlayerListener = listener

    /**
     * Injected through Koin on first access; isSelf and the friend-button logic in init read it.
     */
    val accountInteractor: AccountInteractor by inject()
    private val mgsInteractor: MgsInteractor by inject()

    lateinit var binding: PlayerCardBinding

    /**
     * Computed on first read during init and cached afterwards; a null uuid is passed straight to
     * isCurrentUser.
     */
    val isSelf by lazy {
        accountInteractor.isCurrentUser(playerInfo.uuid)
    }

    /**
     * A null game gives an empty gameName but the text "null" for gameId and gamepkg, because
     * toString on null yields "null".
     */
    val basePageParams: HashMap<String, String> = hashMapOf(
        "gameName" to (gameInfo?.displayName ?: ""),
        "gameId" to gameInfo?.id.toString(),
        "gamepkg" to gameInfo?.packageName.toString()
    )

    init {
        // Lazy, so the adapter is created only if the works list below is non-empty.
        val adapter by lazy { PlayerBuildingAdapter() }
        // Without a window nothing is built: binding stays uninitialized, and dismiss still logs
        // its close event.
        if (window == null) {
            dismiss()
        } else {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            val view = LayoutInflater.from(application).inflate(R.layout.dialog_mgs_player_info, null, false)
            binding = PlayerCardBinding.bind(view)
            DialogHelper.setupFullScreenDialog(activity, application, this, binding.root, 17)

            // Chat and shield controls appear only for another player and only when from is not
            // "from_invite"; otherwise both are hidden.
            if (!isSelf && from != "from_invite") {
                binding.chatShield.setVisibilityAnimatedPartial(mgsInteractor.isStrangerChatOpen())
                binding.chatStranger.setVisibilityAnimatedPartial(mgsInteractor.isStrangerChatOpen())
                //是否开启屏蔽
                val privateSwitch = mgsInteractor.getPrivateSwitch(playerInfo.uuid ?: "")
                // The initial label mirrors the stored switch: true shows receiver_open, false
                // shows receiver_close.
                binding.chatShield.text = application.getString(
                    if (privateSwitch)
                        R.string.receiver_open
                    else
                        R.string.receiver_close
                )
                binding.chatStranger.setClickListener(ShareChatClickAction(this))
                // Each tap reads the current switch, shows the label for the opposite state, then
                // stores that opposite. For example, true shows receiver_close and saves false. A
                // null uuid makes the tap do nothing.
                binding.chatShield.setClickListener {
                    val uuid = playerInfo.uuid ?: return@setClickListener
                    if (mgsInteractor.getPrivateSwitch(uuid)) {
                        binding.chatShield.text = appContext.getString(R.string.receiver_close)
                    } else {
                       binding.chatShield.text = appContext.getString(R.string.receiver_open)
                    }
                    mgsInteractor.setUserShielded(uuid, !mgsInteractor.getPrivateSwitch(uuid))
                }
            } else {
                binding.chatShield.gone(true)
                binding.chatStranger.gone(true)
            }

            binding.closeDialog.setClickListener {
                dismiss()
            }

            binding.clickBack.setClickListener {
                dismiss()
            }

            binding.report.setClickListener(PlayerInfoSendClick(this))

            binding.playerCard.setOnClickListener {
                //拦截后门事件
            }

            // Report is shown only for other players and only while PandoraToggle.isOpenMGSReport
            // is true.
            binding.report.setVisibilityAnimatedPartial(isSelf.not() && PandoraToggle.isOpenMGSReport)

            binding.playerHead.setClickListener {
                //点击后门拦截，防止事件穿透
            }

            binding.playerCard.setClickListener {
                //点击后门拦截，防止事件穿透
            }

            binding.playerBuilding.text = application.getString(
                if (isSelf)
                    R.string.build_works_me
                else
                    R.string.build_works_ta
            )
            // The avatar's top margin is 12 dp when the works row is shown and 28 dp when it is
            // hidden.
            val layoutParams = binding.playerHead.layoutParams as ViewGroup.MarginLayoutParams
            val ugcGameList = playerInfo.ugcGameList
            layoutParams.setMargins(0, dp(if (!ugcGameList.isNullOrEmpty()) 12 else 28), 0, 0)
            binding.playerHead.layoutParams = layoutParams
            binding.buildingView.setVisibilityAnimatedPartial(!ugcGameList.isNullOrEmpty())

            // Only taps on the R.id.ivBuilding child of an item reach PlayerBuildingClick, and
            // they go through a debounced handler.
            if (!ugcGameList.isNullOrEmpty()) {
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                binding.buildingList.layoutManager = layoutManager
                binding.buildingList.adapter = adapter
                adapter.setList(playerInfo.ugcGameList)
                adapter.addChildClickViewIds(R.id.ivBuilding)
                adapter.setDebouncedItemChildClick(PlayerBuildingClick(this@PlayerInfoDialog))
            }
            binding.playerName.text = playerInfo.nickname
            binding.playerInfoMetaNumber.text = application.getString(R.string.number_formatted, playerInfo.metaNumber)

            Glide.with(application)
                .load(playerInfo.avatar)
                .transform(CircleCrop())
                .into(binding.playerHead)

            // The base enabled state needs a player that accepts applications and a logged-in
            // user; the self branch below overrides it.
            val canAddFriend = playerInfo.canApplyForFriend() && accountInteractor.isLoggedIn()
            binding.addFriend.setEnabled(canAddFriend)
            var state: Int
            // The first matching case wins and fixes the status: self 5, not logged in 2, already
            // a friend 3, friendRelation 1 gives 0, anything else 4. For example, a logged-in user
            // viewing a friend gets status 3 and no drawable.
            if (isSelf) {
                binding.addFriend.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(application, R.drawable.go_dress_up), null, null, null)
                binding.addFriend.text = application.getString(
                    if (accountInteractor.isLoggedIn())
                        R.string.go_player_edit
                    else
                        R.string.login_for_player_edit
                )
                // For the current user, login alone decides whether the button is enabled,
                // regardless of canAddFriend.
                binding.addFriend.setEnabled(accountInteractor.isLoggedIn())
                state = 5
            } else if (!accountInteractor.isLoggedIn()) {
                binding.addFriend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.addFriend.text = application.getString(R.string.login_for_add_friend)
                state = 2
            } else if (playerInfo.isFriend() == true) {
                binding.addFriend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.addFriend.text = application.getString(R.string.already_is_friend)
                state = 3
            } else if (playerInfo.friendRelation == 1) {
                binding.addFriend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.addFriend.text = application.getString(R.string.meta_mgs_apply)
                state = 0
            } else {
                binding.addFriend.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(application, R.drawable.player_info_add_friend), null, null, null)
                binding.addFriend.text = application.getString(R.string.friend_add)
                state = 4
            }
            // A tsType of -1 is replaced by ResIdBean.TS_TYPE_NORMAL; any other value is logged
            // unchanged.
            val resIdBean = get<MgsInteractor>().getResIdBean()
            val tsType = resIdBean.tsType.let {
                if (it != -1L) {
                    return@let it
                } else {
                    return@let ResIdBean.TS_TYPE_NORMAL
                }
            }
            val resPackageId = resIdBean.gameCode ?: ""
            val params = hashMapOf<String, Any>(
                "location" to "user_info_card",
                "status" to state,
                "ugc_type" to tsType,
                "ugc_parent_id" to resPackageId
            )
            // The game fields are added after the card keys; the two key sets don't overlap, so
            // nothing is overwritten.
            params.putAll(basePageParams)
            // The same map instance goes to the friend button's action and to the open event
            // logged next.
            binding.addFriend.setClickListener(ReportClickAction(this, params))
            EventTracker.trackWithMap(EventCatalog.MAIN_PROCESS_START, params)
        }
    }

    /**
     * Unlike basePageParams, a null game logs gameName as "null" here; the event is sent before
     * super.dismiss closes the dialog.
     */
    override fun dismiss() {
        val params = mapOf(
            "gameName" to gameInfo?.displayName.toString(),
            "gameId" to gameInfo?.id.toString(),
            "gamepkg" to gameInfo?.packageName.toString()
        )
        EventTracker.trackWithMap(EventCatalog.PLAYER_INFO_DISMISS, params)
        super.dismiss()
    }
}
