/*
 * Shows the role list when it is non-empty, sets the section paddings from that, and submits the
 * list to the game adapter.
 */
package app.editor.tab

import androidx.core.view.isVisible
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.dp
import com.meta.box.data.model.RalroVikConfig

class RoleListUpdater(private val fragment: EditorSquareFragment) : (List<RalroVikConfig>?) -> Unit {
    override fun invoke(roleList: List<RalroVikConfig>?) {
        val isListCollEmpty = roleList.isNullOrEmpty()
        val shouldShowRoleList = !isListCollEmpty
        fragment.roleOperationBinding.roleOperationList.isVisible = shouldShowRoleList
        val needAdjustPaddingForRecent = if (PandoraToggle.openUgcRecentPlay) {
            // With recent play enabled, the recent-play section gets 16dp top padding only when
            // roles are shown, and always 16dp bottom padding.
            fragment.recentPlayBinding?.root?.setPadding(0, if (shouldShowRoleList) 16.dp else 0, 0, 16.dp)
            // This reads the visibility that ListLoadStateHandler sets from the recent-play list,
            // so the header padding follows whichever state was applied last.
            shouldShowRoleList && fragment.recentPlayBinding?.root?.isVisible == true
        } else {
            shouldShowRoleList
        }
        // For example, roles shown with a visible recent section give the header a 6dp top
        // padding; any other case gives 0.
        val top = if (needAdjustPaddingForRecent) 6.dp else 0
        if (PandoraToggle.showPlazaBanner) {
            fragment.squareHeaderBinding.root.setPadding(16.dp, top, 16.dp, 12.dp)
        }
        // toList() hands the adapter its own list, and a null list is submitted as null.
        fragment.gameAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, roleList?.toList())
    }
}
