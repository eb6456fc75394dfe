package app.ui.click

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity
import com.meta.android.bobtail.ui.view.AppDetailFullDialog
import com.meta.android.bobtail.ui.view.VideoBottomView
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.ui.accountsetting.ChangePhoneFragment
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.ugc.UgcCommentBanDialog
import com.meta.box.ui.detail.ugc.UgcCommentRealNameDialog
import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.ui.editor.photo.share.GroupShareFriendInputDialog
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.mgs.view.MgsTabLayout
import com.meta.box.ui.pswd.AccountPasswordChangeFragment
import com.meta.box.ui.pswd.AccountPasswordSetFragment
import app.emoticon.EmoticonPanel
import kotlinx.coroutines.launch
import app.dialog2.NoSpaceDialog
import realname.BridgeNetworkHolder
import realname.RealNameResultConsumer
import app.util6.ToastUtil2
import com.meta.box.util.extension.hideKeyboard
import kotlin.system.exitProcess

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class RoutingClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val controlView = (target as StyledPlayerControlView.a_2).`this$0$`
                val player = controlView.K
                if (player != null) {
                    val parameters = player.y()
                    val overrides = HashMap(parameters.x.a)
                    val iterator = overrides.values.iterator()
                    while (iterator.hasNext()) {
                        // Track type 1 is audio
                        if (t6.u_2.g(iterator.next().a.c[0].l) == 1) {
                            iterator.remove()
                        }
                    }
                    val trackOverrides = p6.p_2(overrides)
                    val disabledTypes = HashSet(parameters.y)
                    disabledTypes.remove(1)
                    controlView.K.B(parameters.b().e(trackOverrides).d(disabledTypes).a())
                    controlView.l0.f[1] = controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.n0.dismiss()
                }
            }
            1 -> {
                val panel = target as EmoticonPanel
                val childCount = panel.tabContainer?.childCount ?: 0
                for (i in 0 until childCount) {
                    if (v == panel.tabContainer!!.getChildAt(i)) {
                        panel.viewPager?.currentItem = i
                        return
                    }
                }
            }
            2 -> BobRewardVideoActivity.onMuteClick(target as BobRewardVideoActivity, v)
            3 -> AppDetailFullDialog.onCloseClick(target as AppDetailFullDialog, v)
            4 -> VideoBottomView.onFullScreenClick(target as VideoBottomView, v)
            5 -> {
                val fragment = target as ChangePhoneFragment
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.updatePhone()
                }
            }
            6 -> {
                val fragment = target as EditProfileFragment
                fragment.confirmPicker?.submit()
                fragment.confirmPicker?.dismiss()
            }
            7 -> {
                (target as UgcCommentRealNameDialog).dismissAllowingStateLoss()
            }
            8 -> {
                (target as UgcCommentBanDialog).dismissAllowingStateLoss()
            }
            9 -> {
                val fragment = target as MetaVerseFragment
                val version = fragment.getBinding().etDsVersion.text.toString()
                if (version.isNotEmpty()) {
                    fragment.getMetaKV().serverConfigStore.getKv().putString("key_mw_ds_version_env", version)
                    ToastUtil2.showToastIfNotEmpty("DSVersion:\u4fdd\u5b58\u6210\u529f")
                }
            }
            10 -> {
                val fragment = target as NoSpaceDialog
                fragment.startActivity(Intent("android.settings.APPLICATION_SETTINGS"))
                exitProcess(0)
            }
            11 -> {
                val dialog = target as GroupShareFriendInputDialog
                val text = dialog.getBinding().etContent.text.toString()
                dialog.listener.onConfirm(text)
            }
            12 -> {
                val fragment = target as ConversationFragment
                fragment.newMessageCount = 0
                fragment.binding.rcList.setSelection(fragment.binding.rcList.count)
                fragment.updateNewMessageTip()
                fragment.isScrolledToBottom = true
                val holder = fragment.newMessageHolder
                if (holder != null) {
                    holder.messages.clear()
                }
                fragment.loadMessages(fragment.conversationType, fragment.targetId ?: "", 3, null, null)
            }
            13 -> {
                (target as MgsTabLayout).selectTab(MgsTabEnum.ROOM_PLAYER_TAB)
            }
            14 -> {
                val fragment = target as AccountPasswordChangeFragment
                EventTracker.trackEvent(EventCatalog.CHANGE_PASSWORD_CLICK)
                fragment.getBinding().etPassword.hideKeyboard()
                val password = fragment.getBinding().etPassword.text.toString()
                fragment.viewModel.setPassword(
                    fragment.viewModel.getMetaUserInfo()?.metaNumber,
                    password,
                    fragment.args.signCode,
                    true
                )
            }
            15 -> {
                val fragment = target as AccountPasswordSetFragment
                fragment.getBinding().etPassword.hideKeyboard()
                val number = fragment.metaNumber ?: fragment.viewModel.getMetaUserInfo()?.metaNumber
                val password = fragment.getBinding().etPassword.text.toString()
                // Passwords of 6 to 20 characters are accepted
                if (password.length in 6..20) {
                    fragment.viewModel.setPassword(
                        number,
                        password,
                        fragment.args.signCode,
                        fragment.args.fromLogin
                    )
                }
                EventTracker.trackEvent(EventCatalog.SET_PASSWORD_CLICK)
            }
            else -> {
                val dialog = target as BridgeNetworkHolder
                EventTracker.trackEvent(
                    EventCatalog.REAL_NAME_SUBMIT_CLICK,
                    mapOf("source" to dialog.source, "price" to dialog.price)
                )
                val viewModel = dialog.viewModel
                val name = dialog.binding.etName.text.toString()
                val number = dialog.binding.etIdNumber.text.toString()
                viewModel.checkRealName(name, number, RealNameResultConsumer(dialog))
            }
        }
    }
}
