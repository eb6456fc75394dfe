package app.ui.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.meta.android.bobtail.ui.activity.BobRewardVideoActivity
import com.meta.android.bobtail.ui.view.AppDetailFullDialog
import com.meta.android.bobtail.ui.view.VideoBottomView
import com.meta.box.ui.accountsetting.ChangePhoneFragment
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.editor.photo.share.GroupShareFriendInputDialog
import com.meta.box.ui.friend.conversation.ConversationFragment
import kotlinx.coroutines.launch

/*
 * Branches of RoutingClickListener that nothing in the app creates, split out unchanged so the
 * called branches (emoticon tabs, no-space dialog, ad video toast, developer DS version, password
 * screens, recharge real-name submit) compile. Kind 0 is ExoPlayer's own audio-track "auto" click
 * that the shrinker merged in (a repeat of the library); the others are clicks of other versions
 * of app screens whose members this version does not have.
 */
class RoutingClickListenerUncalled(val target: Any?, val kind: Int) : View.OnClickListener {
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
            2 -> BobRewardVideoActivity.onMuteClick(target as BobRewardVideoActivity, v)
            3 -> AppDetailFullDialog.onCloseClick(target as AppDetailFullDialog, v)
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
        }
    }
}
