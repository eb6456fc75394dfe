/*
 * Looks up the installed-app record for a package name and returns it only when the simple-user
 * table also holds that record's game id; otherwise returns null.
 */
package outside

import com.meta.box.data.model.game.MetaAppInfoEntity
import app.dao.DaoHelper

private class CheckInstallingInfo(private val packageName: String) {

    suspend operator fun invoke(): MetaAppInfoEntity? {
        val entity = OutsideFloatingManager.database.getAppInfoDao()
            .queryAndroidSystemApp(packageName) ?: return null
        val dao = OutsideFloatingManager.database.getSimpleUserDao()
        return if (DaoHelper.containsGameId(dao, gameId = entity.id)) entity else null
    }
}
