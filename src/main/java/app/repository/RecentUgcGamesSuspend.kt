package app.repository

import repository.GameRepository

import kotlinx.coroutines.flow.FlowCollector

/** Reads a page of the locally stored recent UGC games and emits it. */
class RecentUgcGamesSuspend(
    val repository: GameRepository,
    val offset: Int,
    val limit: Int
) {
    /**
     * Emits whatever the DAO returns, unwrapped, hence the untyped Any? collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.metaRecentUgcGameDao.queryPage(offset, limit))
    }
}
