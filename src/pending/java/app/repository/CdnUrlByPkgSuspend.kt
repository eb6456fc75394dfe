/*
 * Looks up a package's CDN URL and emits the wrapped DataResult.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

suspend fun GameRepository.CdnUrlByPkgSuspend(collector: FlowCollector<DataResult<*>>, pkg: String) {
    val result = DataSource2.getDataResult {
        // The value of metaCache.version() is sent alongside the package name.
        metaApi.getCdnUrlByPkg(pkg, metaCache.version())
    }
    collector.emit(result)
}
