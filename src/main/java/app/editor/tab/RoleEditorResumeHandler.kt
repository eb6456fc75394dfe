/*
 * When the resume event reports false, this clears the role-state callback, launches the role
 * editor with the status of the game bundle's edit target, and then hides loading. A true event
 * does nothing.
 */
package app.editor.tab

import logging.Logger2

import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.ui.editor.tab.FullScreenEditorActivity

class RoleEditorResumeHandler(
    private val activity: FullScreenEditorActivity,
) : (Boolean) -> Unit {
    override fun invoke(roleEditorResumeNeedTransform: Boolean) {
        if (!roleEditorResumeNeedTransform) {
            EditorGameInteractHelper.roleStateCallback = null
            Logger2.tree.log("角色加载完成-横屏页面接收了 , roleEditorResumeNeedTransform")
            FullScreenEditorActivity.launchRoleEditor(activity, activity.gameBundle?.toEdit?.status)
            activity.loadingController?.hideLoading()
        }
    }
}
