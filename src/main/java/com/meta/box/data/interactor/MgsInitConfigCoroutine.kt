/*
 * Fetches app info for one package from the owner's repository, stores it on the owner as
 * gameInfo, and logs its display name.
 */
package com.meta.box.data.interactor

import logging.Logger2

class MgsInitConfigCoroutine(
    private val owner: MgsInteractor,
    private val pkgName: String,
    private val label: String,
) {
    suspend fun run() {
        val response = owner.metaRepository.getAppInfo(pkgName)
        owner.gameInfo = response
        Logger2.i("NoraMgs ===> initConfig: ${pkgName} -- ${label} -- ${owner.gameInfo?.displayName}")
    }
}
