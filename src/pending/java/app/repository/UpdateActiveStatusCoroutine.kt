/*
 * Updates the stored active status for a package and version code. This happens only when
 * DaoQueries.isGameActive returns true for that version code; otherwise nothing is written.
 */
package app.repository

import repository.GameRepository

import app.dao.DaoQueries
import com.meta.box.data.model.game.UpdateMetaAppActiveStatus

suspend fun GameRepository.updateActiveStatusCoroutine(packageName: String, versionCode: Long) {
    val dao = metaAppInfoDao
    if (DaoQueries.isGameActive(dao, versionCode)) {
        dao.updateActiveStatus(
            UpdateMetaAppActiveStatus(
                versionCode,
                packageName,
            )
        )
    }
}
