/*
 * Shows the room-member user card on the main thread for each emitted result, passing the extra
 * key along.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UserCardFallbackCollector(
    private val owner: MgsInteractor,
    private val extraKey: String
) : FlowCollector<DataResult<MgsPlayerInfo>> {
    override suspend fun emit(value: DataResult<MgsPlayerInfo>) {
        // A new lambda is built for each emission and invoked inside the Main context.
        withContext(Dispatchers.Main) { ShowUserCardOpenIdLambda(owner, value, extraKey).invoke() }
    }
}
