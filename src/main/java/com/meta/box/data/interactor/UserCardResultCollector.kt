/*
 * Collects UGC user-card results and passes each one to MgsUserCardNotifier on the main
 * dispatcher.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UserCardResultCollector(
    private val owner: MgsInteractor
) : FlowCollector<DataResult<UGCUserCardInfo>> {
    override suspend fun emit(value: DataResult<UGCUserCardInfo>) {
        // The notifier object is the block given to withContext.
        withContext(Dispatchers.Main, MgsUserCardNotifier(owner, value))
    }
}
