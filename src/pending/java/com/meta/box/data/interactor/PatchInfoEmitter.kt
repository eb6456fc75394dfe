/*
 * Collects a patch-info result and resumes the waiting continuation with it. The result is
 * accepted only when its old and new MD5s both match, ignoring case, the cached old MD5 held in
 * oldMd5Ref and the expected newMd5. In that case it is posted to patchInfoLiveData with the
 * entity attached and returned paired with the cached old APK file. Otherwise null is posted and
 * returned.
 */
package com.meta.box.data.interactor

import logging.Logger2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.CalriVioInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class PatchInfoEmitter(
    private val oldMd5Ref: Ref.ObjectRef<Pair<File, String>>,
    private val newMd5: String,
    private val interactor: GameDownloaderInteractor,
    private val continuation: CancellableContinuation<Pair<CalriVioInfo, File?>?>,
    private val entity: MetaAppInfoEntity
) : FlowCollector<DataResult<CalriVioInfo>> {
    override suspend fun emit(value: DataResult<CalriVioInfo>) {
        val data = value.data
        Logger2.log("meta-patcher requestPatchInfo data %s", data)
        // Null data and an MD5 mismatch are handled the same way, so a response for a different
        // APK pair clears the cached patch info.
        if (data == null || !(data.oldMd5.equals(oldMd5Ref.element.second, ignoreCase = true) && data.newMd5.equals(newMd5, ignoreCase = true))) {
            Logger2.log("meta-patcher requestPatchInfo oldMd5 and newMd5 error")
            interactor.patchInfoLiveData.postValue(null)
            continuation.resume(null)
        } else {
            Logger2.log("meta-patcher requestPatchInfo succeed")
            interactor.patchInfoLiveData.postValue(data.copy(appEntity = entity))
            continuation.resume(Pair(data, oldMd5Ref.element.first))
        }
    }
}
