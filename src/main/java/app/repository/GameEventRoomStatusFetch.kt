/*
 * Each collection requests a room's status through metaApi and emits one DataResult. The query map
 * always carries roomId and adds the version entry only when packageName is non-empty.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

/**
 * 获取房间状态
 */
class GameEventRoomStatusFetch(
    private val repository: GameEventRoomRepository
) {
    fun getRoomStatus(packageName: String?, roomId: String) = flow {
        val result = DataSource2.getDataResult {
            repository.metaApi.getRoomStatus(LinkedHashMap<String, String>().apply {
                // 版本为空时不传
                if (!packageName.isNullOrEmpty()) {
                    put("version", packageName)
                }
                put("roomId", roomId)
            })
        }
        emit(result)
    }
}
