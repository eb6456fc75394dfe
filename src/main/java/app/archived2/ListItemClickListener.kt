/*
 * Routes item clicks from several list screens through one listener. kind selects both the
 * expected owner type and the action, and owner is cast to that type, so a mismatched pair throws
 * ClassCastException. Actions include launching a suspend step, updating selection state,
 * forwarding to callbacks, navigating and logging. Any kind outside 0 to 4 falls to the screen
 * record branch.
 */
package app.archived2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.backup.AutoBackupsDialog
import app.dialog2.SimpleListDialog
import logging.Logger2
import app.navigation.NavigationHelper
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.editor.family.Member
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment
import com.meta.box.ui.screenrecord.MyScreenRecordListFragment
import subscribe.detail.SubscribeDetailCardProvider

class ListItemClickListener(
    private val owner: Any,
    private val kind: Int
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Runs the suspend click step in the view lifecycle scope, which holds it back until
            // the view is resumed and pauses it while the view is not.
            0 -> {
                (owner as ArchivedPublishedFragment).viewLifecycleOwner.lifecycleScope.launchWhenResumed { ArchivedPublishedClickSuspend(owner, position, null).invokeSuspend(Unit) }
            }

            // Only items of type CircleArticleFeedInfo reach the callback; other items, or a null
            // callback, do nothing.
            1 -> {
                (owner as SubscribeDetailCardProvider).apply {
                    (adapter.getItem(position) as? CircleArticleFeedInfo)?.let {
                        postClickListener?.invoke(it)
                    }
                }
            }

            2 -> {
                (owner as SimpleListDialog).apply {
                    val item = this.adapter.getItem(position)
                    // Cleared before dismissing, so the dismiss that follows a selection runs with
                    // it set to false.
                    cancelOnDismiss = false
                    onItemSelected?.invoke(item)
                    dismissAllowingStateLoss()
                }
            }

            // Acts as a single choice across both lists: only the clicked system backup stays
            // checked, and every timing backup is unchecked.
            3 -> {
                (owner as AutoBackupsDialog).apply {
                    systemBackups.forEachIndexed { index, any ->
                        any.checked = index == position
                    }
                    systemAdapter.setList(systemBackups)
                    timingBackups.forEachIndexed { _, any ->
                        any.checked = false
                    }
                    timingAdapter.setList(timingBackups)
                    binding.confirmText.alpha = 1f
                    binding.confirmText.requestLayout()
                    // Position is zero-based, so a click at position 0 logs button dailybackup1.
                    EventTracker.trackWithPairs(
                        EventCatalog.BACKUP_CLICK,
                        "button" to "dailybackup${position + 1}",
                        "fileID" to fileId
                    )
                }
            }

            4 -> {
                (owner as GroupPhotoDetailFragment).apply {
                    val item = adapter.data[position] as Member
                    // Only members whose type is uuid open a profile, with memberKey as the
                    // target; other members are ignored.
                    if (item.memberType == "uuid") {
                        EventTracker.trackWithPairs(EventCatalog.GROUP_PHOTO_MEMBER_CLICK,
                            "action" to "detail")
                        NavigationHelper.openTelleVio(requireActivity(), item.memberKey)
                    }
                }
            }

            else -> {
                (owner as MyScreenRecordListFragment).apply {
                    // Guards against a stale position, such as one from a list that has since
                    // shrunk, by logging instead of indexing.
                    if (position in 0 until this.adapter.data.size) {
                        val item = this.adapter.data[position]
                        // Joins the name and time with a space, so A and B give "A B".
                        val gameVersion = item.displayName + " " + item.timeStr
                        EventTracker.trackWithMap(
                            EventCatalog.SCREEN_RECORD_ITEM_CLICK,
                            mapOf(
                                "game_name" to item.displayName,
                                "area" to "整个列表项"
                            )
                        )
                        AppUtils.navigateToPlayer(
                            0L,
                            this,
                            item.filePath,
                            null,
                            gameVersion,
                            true,
                            false
                        )
                    } else {
                        Logger2.d("position out of index")
                    }
                }
            }
        }
    }
}
