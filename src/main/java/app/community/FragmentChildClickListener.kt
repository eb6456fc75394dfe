/*
 * Routes child-view clicks in a list to one of two hosts chosen by kind. Kind 0 treats the host as
 * ArticleCommentInputDialog and removes the tapped sticker from its selected list. Any other kind
 * treats it as MatchUserDetailFragment and, by the clicked view id, applies for a family match,
 * opens the add-friend flow or calls openTelleVio, each after logging the action to EventTracker.
 * A host of the other type throws ClassCastException at the cast.
 */
package app.community

import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.NavigationHelper
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import com.meta.box.R
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.ui.community.ArticleCommentInputDialog
import com.meta.box.ui.editor.photo.syritor.detail.MatchUserDetailFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.chad.library.adapter.base.BaseQuickAdapter

class FragmentChildClickListener(private val host: Fragment, private val kind: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val dialog = host as ArticleCommentInputDialog
                with(ArticleCommentInputDialog) {
                    // Only the delete icon is handled; taps on other children of the row do
                    // nothing.
                    if (view.id == R.id.img_emoji_delete) {
                        // position must be a valid index in selectedEmojis. The list is changed first and
                        // then handed back to the adapter, keeping both in step.
                        dialog.selectedEmojis.removeAt(position)
                        (adapter as BaseQuickAdapter<GifEmojiInfo, *>).setList(dialog.selectedEmojis)
                        // Once the list is empty, the row is hidden and sending is disabled.
                        val hasEmojis = dialog.selectedEmojis.isNotEmpty()
                        dialog.binding.ryView.setVisibilityAnimatedPartial(hasEmojis)
                        dialog.setSendEnabled(hasEmojis)
                    }
                }
            }
            else -> {
                val fragment = host as MatchUserDetailFragment
                val item = fragment.adapter.getItem(position)
                when (view.id) {
                    R.id.tvApply -> {
                        // The click sound plays before the uuid check, so it sounds even when no
                        // application follows.
                        fragment.interactor.loadFamilyVoice("click.mp3")
                        // The safe cast means an item that is not a FamilyMatchUser, or has a null
                        // uuid, skips both the tracking and the match request.
                        val otherUuid = (item as? FamilyMatchUser)?.uuid
                        if (otherUuid != null) {
                            EventTracker.trackWithPairs(
                                EventCatalog.matchUserDetailItemClick,
                                *arrayOf(
                                    "action" to "pair",
                                )
                            )
                            val vm = fragment.viewModel
                            vm.applyUserFamilyMatch(otherUuid, fragment.requireContext())
                        }
                    }
                    R.id.ivAddFriend -> {
                        fragment.interactor.loadFamilyVoice("click.mp3")
                        EventTracker.trackWithPairs(
                            EventCatalog.matchUserDetailItemClick,
                            *arrayOf(
                                "action" to "follow",
                            )
                        )
                        // Null portrait, nickname and userNumber are passed as empty strings; uuid
                        // is passed as is.
                        NavigationHelper.openApplyFriend(
                            fragment.requireActivity(), item.portrait ?: "", item.nickname ?: "",
                            item.userNumber ?: "", item.uuid,
                        )
                    }
                    // This branch logs "name" and, unlike the other two, plays no sound.
                    R.id.clPop -> {
                        EventTracker.trackWithPairs(
                            EventCatalog.matchUserDetailItemClick,
                            *arrayOf(
                                "action" to "name",
                            )
                        )
                        NavigationHelper.openTelleVio(fragment.requireActivity(), item.uuid)
                    }
                }
            }
        }
    }
}
