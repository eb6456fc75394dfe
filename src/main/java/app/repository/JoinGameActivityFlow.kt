/*
 * Joins a welfare game activity by sending the activity id, game id and verify token to the API,
 * then emits the one DataResult it returns.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class JoinGameActivityFlow(
    private val activityId: String,
    private val gameId: Long,
    private val verifyToken: String,
    private val repository: MetaApiHolderCopy,
)  {

    suspend fun FlowCollector<DataResult<WelfareJoinInfo>>.invoke() {
        emit(DataSource2.instance.getDataResult {
            val map = HashMap<String, String>()
            map["activityId"] = activityId
            // The request map holds only strings, so the numeric game id is sent as its decimal
            // text, for example 1024 becomes "1024".
            map["gameId"] = gameId.toString()
            map["verifyToken"] = verifyToken
            repository.metaApi.joinGameActivity(map)
        })
    }


}
