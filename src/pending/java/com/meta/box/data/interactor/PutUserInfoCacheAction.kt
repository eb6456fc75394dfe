/*
 * Caches a simple user entity: an entity whose uuid already exists in the DAO is updated, and any
 * other entity is inserted.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.MetaSimpleUserEntity
import dao.userExists

class PutUserInfoCacheAction(
    private val manager: ImInteractor,
    private val entity: MetaSimpleUserEntity
) {

    suspend fun putUserInfoCache() {
        val dao = manager.simpleUserDao
        if (dao.userExists(entity.uuid)) {
            dao.update(entity)
        } else {
            dao.insert(entity)
        }
    }
}
