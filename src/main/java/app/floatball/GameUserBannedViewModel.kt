/*
 * Gives UserBannedQueryTask access to the API service and runs it in the caller's coroutine.
 */
package app.floatball

import android.os.Handler
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore

class GameUserBannedViewModel(
    internal val metaRepository: MetaApiService,
) : ViewModel() {
    /**
     * The Koin check runs at construction, so building this view model fails if Koin has not
     * started; only the store lookup is deferred.
     */
    private val metaService by (KoinHolder.koin ?: error("KoinApplication has not been started"))
        .inject<MetaKVStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun queryUserBanned(gameId: Long, handler: Handler) {
        UserBannedQueryTask(this, gameId, handler).run()
    }
}
