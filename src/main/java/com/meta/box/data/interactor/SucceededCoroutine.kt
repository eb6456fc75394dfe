/*
 * Removes every entry with the entity's package name from the stored active download task list,
 * and does so only when index is zero.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity

class SucceededCoroutine(
    private val index: Int,
    private val interactor: GameAutoDownloadInteractor,
    private val entity: MetaAppInfoEntity
) {
    fun invokeSuspend() {
        if (index != 0) return
        // 将该游戏从自动下载队列中移除
        val list = interactor.metaKV.downloadKV.getActiveDownloadTaskList().toMutableList()
        // This matches by package name, so duplicate entries for the same package are all removed.
        list.removeIf { it.app.packageName == entity.packageName }
        interactor.metaKV.downloadKV.saveActiveDownloadTaskList(list)
    }
}
