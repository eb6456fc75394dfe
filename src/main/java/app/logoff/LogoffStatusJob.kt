package app.logoff

/**
 * 查询注销状态，结果通过 [LogoffStatusUpdater] 回填 LiveData。
 */
suspend fun LogoffViewModel.getLogoffStatus() {
    // Results reach the UI only as countdown values through the updater.
    logoffInteractor.getLogoffStatus(LogoffStatusUpdater(this))
}
