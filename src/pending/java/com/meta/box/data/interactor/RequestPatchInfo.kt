/*
 * Resolves patch info for a game update and delivers it through the given continuation, resuming
 * with null whenever no patch can be used. When the CDN version code differs, game info is fetched
 * from the network only if more than 300,000 ms have passed since the stored request time for this
 * game, and otherwise taken from stored info; updateMyGameInfoFromEntity then produces the result.
 * When the version code matches, the game must support patch updates and have a new MD5 and a
 * cached old APK MD5. The code then reuses patchInfoLiveData if both MD5s match, or requests fresh
 * info through PatchInfoEmitter.
 */
package com.meta.box.data.interactor

import logging.Logger2

import com.meta.box.data.model.game.CalriVioInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import org.koin.core.context.GlobalContext
import app.kv.MetaKVStore

private suspend fun GameDownloaderInteractor.requestPatchInfo(
    cdnVersionCodeMismatch: Boolean,
    entity: MetaAppInfoEntity,
    continuation: CancellableContinuation<Pair<CalriVioInfo, File?>?>,
    newMd5: String?,
) {
    /**
     * 版本号不同的，使用获取 CDN 最新包信息
     */
    if (cdnVersionCodeMismatch) {
        val lastRequestTimestamp = GlobalContext.get().get<MetaKVStore>().miscKv.lastRequestCdnDetailTimestamp(entity.id)
        if (System.currentTimeMillis() - lastRequestTimestamp > 300_000L) {
            repository.getGameInfoByIdFlow(entity.id).collect(PatchInfoCollector(this, entity, continuation))
        } else {
            // Inside that window the stored game info is used instead, and a missing record
            // resumes with null.
            repository.getGameInfoById(entity.id)?.data?.let { infoEntity ->
                updateMyGameInfoFromEntity(infoEntity, forceUpdate = false).let { patchInfo ->
                    continuation.resume(patchInfo)
                }
            } ?: continuation.resume(null)
        }
    } else {
        if (!entity.isSupportUpdateByPatch) {
            Logger2.log("meta-patcher requestPatchInfo tagIds not support")
            continuation.resume(null)
            return
        }
        if (newMd5.isNullOrEmpty()) {
            Logger2.log("meta-patcher requestPatchInfo resTag is null or empty")
            continuation.resume(null)
            return
        }
        // Pairs the cached APK file with its MD5: the MD5 is compared and sent in the request, and
        // the file is returned to the caller alongside the patch info.
        val oldMd5 = ApkKeyCacheFactory.getApkWithMd5(entity.packageName)
        if (oldMd5 == null) {
            Logger2.log("meta-patcher requestPatchInfo old md5 error")
            continuation.resume(null)
            return
        }

        val patchInfo = patchInfoLiveData.value
        // The cache counts as valid only if it exists and both MD5s match case-insensitively; any
        // difference triggers a new request.
        when {
            patchInfo == null ||
                    !patchInfo.newMd5.equals(newMd5, ignoreCase = true) ||
                    !patchInfo.oldMd5.equals(oldMd5.second, ignoreCase = true) -> {
                repository.requestFlow(
                    newMd5,
                    oldMd5.second,
                    PandoraToggle.patchCompressMethod,
                    GameDownloaderInteractor.hostPackages
                ).collect(PatchInfoEmitter(oldMd5Ref = Ref.ObjectRef<Pair<File, String>>().apply { element = oldMd5 }, newMd5 = newMd5, interactor = this, continuation = continuation, entity = entity))
            }

            else -> {
                Logger2.log("meta-patcher requestPatchInfo cache succeed")
                // A reused cache entry gets a fresh updateTime and is posted again before it is
                // returned.
                val cachePath = patchInfo.copy(updateTime = System.currentTimeMillis())
                patchInfoLiveData.postValue(cachePath)
                continuation.resume(Pair(cachePath, oldMd5.first))
            }
        }
    }
}
