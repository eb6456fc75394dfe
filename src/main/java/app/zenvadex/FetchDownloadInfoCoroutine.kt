/*
 * Fetches download info for a cloud save id and returns it as an untyped value.
 */
package app.zenvadex

internal suspend fun fetchDownloadInfoCoroutine(cloudId: Long): Any? {
	return CloudArchivingUtil.apiService.getCloudDownloadInfo(cloudId)
}
