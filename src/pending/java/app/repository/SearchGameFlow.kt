/*
 * Runs a game search with the query, paging, sort and filters fixed at construction, and emits the
 * one DataResult that DataSource2.instance.getDataResult returns. The request also carries the
 * stored game count, a today-installed flag and the welfare need from Koin-registered interactors,
 * plus PandoraToggle's debug A/B config.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class SearchGameFlow(
    private val repository: MetaInteractorRepo,
    private val query: String,
    private val page: Int,
    private val pageSize: Int,
    private val sortBy: String,
    private val tagFilter: String,
    private val genre: String,
    private val platform: String,
    private val region: String,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Any>>) {

        val result = DataSource2.instance.getDataResult {
            // gameCount is read from repository.metaKV on each call, not at construction.
            // needWelfare is sent as 1 when UserPrivilegeInteractor.needWelfare() is true and 0
            // otherwise. Both Koin lookups raise an error if KoinHolder.koinApplication is null.
            repository.metaApi.searchGame(
                keyword = query,
                page = page,
                pageSize = pageSize,
                gameCount = repository.metaKV.store().gameCount(),
                sortBy = sortBy,
                tagFilter = tagFilter,
                genre = genre,
                platform = platform,
                region = region,
                isSelfAttr = (KoinHolder.koinApplication
                    ?: error("KoinApplication has not been started"))
                    .koin.get<DeviceInfoProvider>().isTodayInstalled,
                rsDebugAbConfig = PandoraToggle.rsDebugAbConfig,
                needWelfare = if ((KoinHolder.koinApplication
                        ?: error("KoinApplication has not been started"))
                        .koin.get<UserPrivilegeInteractor>().needWelfare()
                ) 1 else 0,
                debugAbConfig = androidx.core.content.b.b("debugAbConfig", PandoraToggle.rsDebugAbConfig),
            )

        }
        collector.emit(result)
    }
}
