/*
 * Hands the finished launch result to LaunchRecordCompletion on Dispatchers.Default, passing this
 * handler and no continuation, and returns nothing.
 */
package game.launch

import app.flow.DefaultGateway
import app.flow.ProcessResult
import app.kv.MetaKVStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchStatsHandler(val metaKV: MetaKVStore) : DefaultGateway() {
    override suspend fun submit(params: ProcessResult) {
        return withContext(Dispatchers.Default) {
            LaunchRecordCompletion(params, this@LaunchStatsHandler, null).invokeSuspend(Unit)
            Unit
        }
    }
}
