package app.repository

import repository.GameRepository

import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * Stores a game's details: the stored row is updated, or the row is inserted when none is stored.
 */
suspend fun GameRepository.updateMetaAppInfoCoroutine(info: MetaAppInfoEntity) {
    if (metaAppInfoDao.countById(info.id) > 0) {
        metaAppInfoDao.update(info)
    } else {
        metaAppInfoDao.insert(info)
    }
}
