/*
 * Handles a Boolean granted flag for migrating the draft at draftPath. When the flag is true, a
 * coroutine on the fragment's view lifecycle scope runs MigrateInsertFileCoroutine on the IO
 * dispatcher. Back on Main, it hides the loading view, then logs and toasts either success or the
 * result's failure message. When the flag is false, it hides the loading view and shows a failure
 * toast.
 */
package lanrirel

import androidx.lifecycle.lifecycleScope
import logging.Logger2
import app.migrate.MigrateInsertFileCoroutine
import app.util6.ToastUtil2
import com.meta.box.ui.developer.migrate.MigrateLocalDraftFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MigrateStorageObserver(private val fragment: MigrateLocalDraftFragment, private val draftPath: String) : Function1<Boolean, Unit> {
    override operator fun invoke(granted: Boolean) {
        if (granted) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val dataResult = withContext(Dispatchers.IO, MigrateInsertFileCoroutine(draftPath, null))
                // The loading view is hidden on both outcomes, before the result is checked.
                fragment.binding3.loadingView.hide()
                if (dataResult.isSuccess) {
                    Logger2.tree.tag("checkcheck_migrate")
                    Logger2.tree.info("迁移成功")
                    ToastUtil2.showToastIfNotEmpty("您已经成功一半了！请前往海外包开发者页面查收")
                } else {
                    Logger2.tree.tag("checkcheck_migrate")
                    Logger2.tree.error("迁移失败，原因：${dataResult.message}")
                    ToastUtil2.showLongToast("迁移失败，原因是：${dataResult.message}")
                }
            }
        } else {
            fragment.binding3.loadingView.hide()
            ToastUtil2.showLongToast("迁移失败，需要外部存储权限")
        }
    }
}
