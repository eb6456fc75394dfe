/*
 * Uploads the cloud archive for a package through CloudArchivingUtil.
 */
package app.gametime

import app.zenvadex.CloudArchivingUtil

internal suspend fun updateLocalGameTime(packageName: String) {

  CloudArchivingUtil.uploadCloudByFileId(packageName)
}
