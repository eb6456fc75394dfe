/*
 * Looks up the current user's mute status and dispatches it through MuteStatusCollector.
 */
package app.ugc.detail

/**
 * 查询用户禁言状态协程
 */
internal suspend fun UgcDetailViewModel.muteStatusQueryCoroutine() {
    // Returns without a query when no user uuid is available.
    val account = accountInteractor.getUserUuid() ?:
    return
    metaRepository.getUserMuteStatus(account).collect(MuteStatusCollector(this,account))

}
