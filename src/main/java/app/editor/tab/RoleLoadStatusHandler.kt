/*
 * Handles the role load result. The pair's first element says whether the avatar is available;
 * when it is not, the title is shown with the role-load failure text, and otherwise it is hidden.
 * The second element is only logged.
 */
package app.editor.tab

import logging.Logger2

import androidx.core.view.isVisible
import com.meta.box.R

class RoleLoadStatusHandler(
    private val fragment: BaseEditorMainFragment
) : (Pair<Boolean, *>) -> Unit {
    override fun invoke(success: Pair<Boolean, *>) {
        Logger2.tree.log("checkcheck startGameView $success")
        val isAvatarAvailable = success.first
        fragment.titleView.isVisible = !isAvatarAvailable
        if (!isAvatarAvailable) {
            fragment.titleView.text = fragment.getString(R.string.failed_to_load_role)
        }
    }
}
