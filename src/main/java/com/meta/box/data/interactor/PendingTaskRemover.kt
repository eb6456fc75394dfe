/*
 * Drops a task from the downloader: it removes the "id-packageName" key from taskKeys, then
 * removes the package's pending entry while holding the pendingTasks lock.
 */
package com.meta.box.data.interactor

internal class PendingTaskRemover(
    private val downloader: GameDownloaderInteractor
) : (Long, String) -> Unit {

    override fun invoke(id: Long, packageName: String) {
        downloader.taskKeys.remove("$id-$packageName")
        synchronized(downloader.pendingTasks) {
            downloader.pendingTasks.remove(packageName)
        }
    }
}
