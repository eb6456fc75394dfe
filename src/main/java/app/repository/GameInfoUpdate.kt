/*
 * Records a game's load progress locally. It updates the progress row in metaMyGameDao if the game
 * is already there, or inserts a new entry if not, and then stores the app info in metaAppInfoDao
 * when it is missing. The v3Interactor status callback can run only after a new entry is inserted.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.toMyGameInfo

/**
 * 更新当前下载游戏的安装进度
 */
class GameInfoUpdate(
    private val repository: GameRepository
) {
    suspend fun updateMyGameInfo(info: MetaAppInfoEntity, percent: Float) {
        val id = info.id
        var loadPercent = percent
        var needRunCallback = false
        // 判断我的游戏库是否有该游戏，保存我的游戏库
        val myGameInfo = repository.metaMyGameDao.let { dao ->
            dao.countByGameId(id) > 0
        }
        // 更新我的游戏
        if (myGameInfo) {
            // 本地有这个数据了直接更新
            repository.metaMyGameDao.updateLoadPercentInfo(
                UpdateMyGameInfoLoadPercent(
                    info.id, loadPercent
                )
            )
        } else {
            // 1. 数据入库
            val data: MyGameInfoEntity = info.toMyGameInfo().apply {
                this.updateTime = System.currentTimeMillis() // 更新时间给定更新时间
                this.loadPercent = loadPercent
            }
            repository.metaMyGameDao.let { dao ->
                dao.insert(data)
            }
            // 判断是否是轻量版游戏, 安装进度为 100%，执行游戏安装成功回调
            if (loadPercent == 1f && info.isTsGame()) {
                needRunCallback = true
            }
        }
        // 2. 保存游戏详情
        val metaAppInfo = !(repository.metaAppInfoDao.countById(id) > 0)
        if (metaAppInfo) {
            repository.metaAppInfoDao.insert(info)
        }
        // 3. 执行回调
        if (needRunCallback) {
            repository.v3Interactor.updateGameStatus(info)
        }
    }
}
