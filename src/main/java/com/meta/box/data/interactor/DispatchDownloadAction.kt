/*
 * Holds one successful download result so it can be replayed to any download listener; each call
 * passes the same type, entity and file to that listener's onSucceed.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.interactor.GameDownloaderInteractor.DownloadListener
import java.io.File

/**
 * 分发下载结果给分发观察者
 *
 * @param dispatchType 分发类型
 * @param entity 游戏信息
 * @param file 归档下载结果路径文件
 */
class DispatchDownloadAction(
    private val dispatchType: Int,
    private val entity: MetaAppInfoEntity,
    private val file: File,
) : (DownloadListener) -> Unit {
    override fun invoke(callback: DownloadListener) {
        callback.onSucceed(dispatchType, entity, file)
    }
}
