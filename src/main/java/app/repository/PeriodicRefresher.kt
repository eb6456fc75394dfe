/*
 * Exposes refreshSignal as a MutableStateFlow starting at 0, and on construction launches
 * DemoCounterJob in the supplied scope, passing this instance.
 */
package app.repository

import app.api.ApiService
import app.dao.DiskCache
import app.kv.MetaKVStore
import com.meta.box.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PeriodicRefresher(
    private val api: ApiService,
    private val scope: CoroutineScope,
    metaKV: MetaKVStore,
    db: AppDatabase,
    diskLruCache: DiskCache
) {

    val refreshSignal = MutableStateFlow(0)

    init {
        // The job starts as soon as the object is built, so the lifetime of the scope bounds it.
        scope.launch {
            DemoCounterJob(this@PeriodicRefresher).run()
        }
    }

}
