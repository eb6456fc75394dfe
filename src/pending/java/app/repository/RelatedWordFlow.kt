/*
 * Requests related words for a search keyword with paging, ordering and filter arguments, adds the
 * channel version code, the isTodayInstalled() value and a membership flag read at collect time,
 * then emits one wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.flow.FlowCollector

class RelatedWordFlow(
    private val repository: MetaInteractorRepo,
    private val keyword: String,
    private val page: Int,
    private val limit: Int,
    private val orderBy: String,
    private val id: String,
    private val gids: String,
    private val zoneIds: String,
    private val source: String
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(
            DataSource2.getDataResult {
                // Arguments are positional. Both Koin lookups call error(), which throws
                // IllegalStateException, when KoinHolder.koinApplication is null. Membership is
                // sent as 1 when isMemberValid() is true, else 0.
                repository.metaApi.getRelatedWords(
                    keyword,
                    page,
                    limit,
                    repository.metaKV.getChannelConfig().getVersionCode(),
                    orderBy,
                    id,
                    gids,
                    zoneIds,
                    source,
                    (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                        .koin.get<DeviceInfoProvider>().isTodayInstalled(),
                    if ((KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                            .koin.get<UserPrivilegeInteractor>().isMemberValid()
                    ) 1 else 0,
                )
            }
        )
    }
}
