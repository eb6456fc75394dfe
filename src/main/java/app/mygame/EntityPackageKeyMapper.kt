/*
 * Maps a stored game entity to its game id and package name.
 */
package app.mygame

import com.meta.box.data.model.MyGameInfoEntity

object EntityPackageKeyMapper : (MyGameInfoEntity) -> Pair<Long, String?> {
        override fun invoke(entity: MyGameInfoEntity) = entity.gameId to entity.packageName
    }
