/*
 * Maps a picked environment name to DevEnvType and asks for confirmation in a two-button dialog; a
 * reset is dispatched only from the right button, while the left one hands off to the storage
 * permission action.
 */
package app.developer.handlers

import app.developer.ResetDevEnvAction
import com.meta.box.data.model.DevEnvType
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.dialog.SimpleDialogFragment

class DevEnvSwitchHandler(
    private val fragment: DeveloperEnvFragment
) : (String) -> Unit {

    override fun invoke(envName: String) {
        // An unknown name makes valueOf throw; it is caught and the handler returns without
        // showing a dialog.
        val targetEnv = runCatching {
            DevEnvType.valueOf(envName)
        }.getOrNull() ?: return

        SimpleDialogFragment.Builder(fragment).apply {
            setTitle("确定修改全局环境为：${targetEnv.name}?")
            setContent("当前不支持清数据重启")
            setLeftButton("清数据重启", false)
            setRightButton("重启")
            leftCallback = RequestStoragePermissionAction(fragment, targetEnv)
            rightCallback = {
                fragment.viewModel.dispatch(ResetDevEnvAction(targetEnv, fragment.viewModel, true, false))
            }
            show()
        }
    }
}
