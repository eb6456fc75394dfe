/*
 * Fetches a user card for a uid and hands each emitted result, on the main thread, to
 * MgsUserCardSuspend along with the source.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ShowUserCardSuspend(
    private val interactor: MgsInteractor,
    private val uid: String,
    private val source: String,
) {
    suspend operator fun invoke() {
        interactor.metaRepository.fetchUserCard(
            interactor.gameInfo?.packageName ?: "", uid,
        ).collect( ShowUserCardCollector(interactor, source))
    }

    class ShowUserCardCollector(
        private val interactor: MgsInteractor,
        private val source: String,
    ) : FlowCollector<DataResult<MgsPlayerInfo>> {
        override suspend fun emit(value: DataResult<MgsPlayerInfo>) {
            // The flow is collected on the caller's context, and only this handling step moves to
            // Main.
            withContext(Dispatchers.Main) {
                MgsUserCardSuspend(interactor, value, source).invoke()
            }
        }
    }
}
