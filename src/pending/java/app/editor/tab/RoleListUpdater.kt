package app.editor.tab

import androidx.core.view.isVisible
import com.meta.box.function.pandora.PandoraToggle

class RoleListUpdater(private val fragment: EditorSquareFragment) : (List<*>?) -> Unit {
    override fun invoke(roleList: List<*>?) {
        val isListCollEmpty = roleList.isNullOrEmpty()
        val shouldShowRoleList = !isListCollEmpty
        fragment.roleBinding.rvRoleOperation.isVisible = shouldShowRoleList
        // With recent play enabled, the header top padding needs both the role list and the recent
        // play section visible.
        val needAdjustPaddingForRecent = if (PandoraToggle.openUgcRecentPlay) {
            // Top padding is 16 when roles show, otherwise 0.
            fragment.recentPlayBinding?.root?.setPadding(0, if (shouldShowRoleList) px(16) else 0, 0, px(16))
            shouldShowRoleList && fragment.recentPlayBinding?.root?.isVisible == true
        } else {
            shouldShowRoleList
        }
        val top = if (needAdjustPaddingForRecent) px(6) else 0
        if (PandoraToggle.showPlazaBanner) {
            fragment.squareHeaderBinding.root.setPadding(px(16), top, px(16), px(12))
        }
        // toList submits a copy, and a null list stays null.
        fragment.gameAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, roleList?.toList())
    }
}
