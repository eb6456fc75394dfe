/*
 * Lets the user pick friends and share a photo or an invite with them by private message, with
 * optional extra text. The view model's friendShareItems feeds the adapter and the selected-count
 * label. Tapping the message field opens GroupShareFriendInputDialog, whose listener mirrors its
 * text back into etMessage and can also trigger the send. Both send paths end in the companion
 * share(dialog), which reads the nav args, messages each checked mutual friend, posts a "status"
 * fragment result and dismisses.
 */
package com.meta.box.ui.editor.photo.share

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import app.viewbinding.FriendShareDialogBinding as DialogGroupShareFriendBinding
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setClickListener
import app.groupshare.ConfirmClickAction
import app.groupshare.FriendSelectionResultAction
import app.groupshare.GroupPairShareFriendDialogArgs
import app.groupshare.GroupPairShareViewModel
import app.groupshare.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.im.SendTextListener
import share.ui.FriendShareAdapter
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class GroupPairShareFriendDialog : BaseDialogFragment() {
    val viewModel: GroupPairShareViewModel by viewModel()
    val adapter by lazy { FriendShareAdapter() }

    override val binding: DialogGroupShareFriendBinding by FragmentViewBindingProperty(this) {
        DialogGroupShareFriendBinding.bind(
            layoutInflater.inflate(R.layout.dialog_group_share_friend, null, false)
        )
    }

    /**
     * Receives every edit made in the input dialog, so etMessage holds the text that share() will
     * send as the extra message.
     */
    private val inputListener = object : GroupShareFriendInputDialog.Listener2 {
        override fun onInputChanged(text: String) {
            binding.etMessage.setText(text)
        }

        override fun onConfirm(text: String) {
            // Uses selectedCount, which counts checked rows without the mutual-friend filter that
            // share() applies; with nothing checked it only shows a prompt toast and the dialog
            // stays open.
            val count = selectedCount
            if (count > 0) {
                share(this@GroupPairShareFriendDialog)
                dismissAllowingStateLoss()
            } else {
                ToastUtil2.showToastIfNotEmpty("请先选择需要分享的好友")
            }
        }
    }

    private val args by navArgs<GroupPairShareFriendDialogArgs>()

    override fun isImmersiveMode(): Boolean {
        return true
    }

    override fun isFullScreenLayout(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onFirstCreated() {
    }

    override fun getWindowHeight(): Int {
        return -1
    }

    override fun bindViews() {
        binding.friendList.adapter = adapter
        adapter.setOnItemClickListener(ItemClickListener(this, 0))

        binding.etMessage.setClickListener {
            GroupShareFriendInputDialog(
                binding.etMessage.text.toString(),
                inputListener
            ).show(childFragmentManager, "GroupShareFriendInputDialog")
        }

        binding.tvShare.setClickListener(ConfirmClickAction(this))

        binding.imgClose.setClickListener(FriendSelectionResultAction(this))

        // Each new list replaces the adapter data before the label is computed, because
        // selectedCount reads adapter.data rather than the view model.
        viewModel.friendShareItems.observe(this) {
            adapter.setList(it)
            binding.friendCountText.text =
                getString(R.string.group_share_friend, selectedCount.toString())
        }

        // args.friendId holds a JSON array of id strings, which Gson parses before it is passed to
        // the view model as the friends to pre-check.
        viewModel.setCheckedFriends(GsonUtil.gsonSafeParseCollection<ArrayList<String>>(args.friendId))
    }

    /**
     * Sends to the checked friends (ConfirmClickAction); the same path as the input dialog's
     * confirm.
     */
    fun share() {
        share(this)
    }

    val selectedCount: Int
        get() {
            // Counts checked rows regardless of bothFriend, so it can exceed the number of friends
            // share() actually messages.
            return adapter.data.count { it.isChecked }
        }


    companion object {
        /**
         * Lives in the companion but takes the dialog explicitly, reaching its private args and
         * binding through that instance; the message text is read once before the loop and shared
         * by all recipients.
         */
        private fun share(dialog: GroupPairShareFriendDialog) {
            val type = dialog.args.type
            val friendViewModel = dialog.viewModel
            val message = dialog.binding.etMessage.text.toString()
            // A null image URL becomes an empty string.
            val imageFrom = dialog.args.imgUrl.orEmpty()
            val referer = dialog.args.photoFrom
            // Only checked friends who are mutual friends receive the share
            val checkedFriends = friendViewModel.friendShareItems.value
                ?.filterTo(ArrayList()) { f -> f.isChecked && f.info.bothFriend == true }
            // Example: three items, two checked, one of those not a mutual friend; one recipient
            // gets a card or invite and, if the message is non-blank, a second text message. A
            // null list sends nothing.
            checkedFriends?.forEach { checkedFriend ->
                if (type == "familyGroupPhoto") {
                    // For familyGroupPhoto, a share card carries the recipient's uuid, the image
                    // URL and photoFrom; any other type sends an invite through RalviLiaInteractor
                    // instead.
                    val messageContent = RalviLiaShareMessage.RalviLiaShareInfo(
                        checkedFriend.info.uuid, imageFrom, referer
                    )
                    MetaCloud.sendRalviLiaShareCardMessage(
                        checkedFriend.info.uuid,
                        Conversation.ConversationType.PRIVATE, messageContent, SendTextListener()
                    )
                } else {
                    RalviLiaInteractor.sendRalviLiaInviteMessage(checkedFriend.info.uuid)
                }
                // Blank or whitespace-only text is skipped; otherwise it follows as a separate
                // private message, with the friend's name and avatar attached as UserInfo.
                if (!message.isBlank()) {
                    MetaCloud.sendTextMessage(
                        checkedFriend.info.uuid,
                        message,
                        Conversation.ConversationType.PRIVATE,
                        null,
                        null,
                        UserInfo(
                            checkedFriend.info.uuid, checkedFriend.info.name,
                            Uri.parse(checkedFriend.info.avatar)
                        ),
                        SendTextListener()
                    )
                }
            }

            // Runs even when nothing was sent and does not wait for the send listeners, so neither
            // the toast nor the true status confirms delivery.
            ToastUtil2.showToastRes(R.string.share_ok)
            dialog.setFragmentResult(
                "status", bundleOf(
                    "status" to true
                )
            )
            dialog.dismissAllowingStateLoss()
        }
    }

}
