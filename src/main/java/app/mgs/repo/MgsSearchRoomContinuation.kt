/*
 * Searches rooms by keyword and emits a single DataResult to the flow. Code 200 with data
 * succeeds, a 200 without data becomes error 0 "Data Null", other codes carry the server message,
 * and a thrown exception becomes error 0 "Crash".
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsSearchRoomInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun FlowCollector<DataResult<MgsSearchRoomInfo>>.mgsSearchRoom(repository: MgsRepositoryImpl, keyword: String) {
    val value: DataResult<MgsSearchRoomInfo> = try {
            val data = repository.api.searchRoomApi(keyword)
            if (data.code == 200) {
                data.data?.let { DataResult.Success(it) } ?: run {
                    Logger2.tag("--http--")
                    Logger2.d("code=200 but data is null")
                    DataResult.Error(0, "Data Null")
                }
            } else {
                val message = data.message
                Logger2.tag("--http--")
                Logger2.d(message)
                DataResult.Error(data.code, message)
            }
        } catch (e: Exception) {
            Logger2.tag("--http--")
            Logger2.e(e)
            DataResult.Error(0, "Crash", e)
    }
    this.emit(value)
}
