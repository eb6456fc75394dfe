/*
 * Drops the entity's package from the downloader's pending-task and retry-count maps, each under
 * its own lock, and then runs the wrapped onDone action.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity

class RemovePendingTaskAction(
    private val downloader:EmulatorGameDownloader,
    private val onDone:()->Unit,
    private val entity: MetaAppInfoEntity) : () -> Unit {
    override fun invoke() {
        synchronized(downloader.pendingTasks) { downloader.pendingTasks.remove(entity.packageName) }
        synchronized(downloader.retryCounts) { downloader.retryCounts.remove(entity.packageName) }
        onDone()
    }
}
