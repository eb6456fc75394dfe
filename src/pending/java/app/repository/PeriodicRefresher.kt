package app.repository

import app.api.ApiService
import app.core.AppScope
import app.dao.DiskCache
import app.kv.MetaKVStore
import com.meta.box.data.local.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PeriodicRefresher(
    private val api: ApiService,
    private val scope: AppScope,
    metaKV: MetaKVStore,
    db: AppDatabase,
    diskLruCache: DiskCache
) {

    private val refreshSignal = MutableStateFlow(0)

    /**
     * The job starts on construction, so every instance launches its own job in scope.
     */
    init {
        scope.launch {
            demoCounterJob(this@PeriodicRefresher)
        }
    }

}
