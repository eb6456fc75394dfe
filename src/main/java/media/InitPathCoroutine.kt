/*
 * Fetches the display name for appId, stores it on the interactor when non-empty, then copies that
 * name, if any, into RecordSession.appName.
 */
package media

suspend fun initPath() {


    val appId = ScreenRecordInteractor.appId
    val appInfo = if (appId != null) {
        val value = ScreenRecordInteractor.repository.fetchGameInfoById(appId)
        value?.data?.displayName
    } else {
        null
    }

    if (!appInfo.isNullOrEmpty()) {
        ScreenRecordInteractor.appDisplayName = appInfo
    }

    RecordSession.appName = ScreenRecordInteractor.appDisplayName ?: RecordSession.appName
}
