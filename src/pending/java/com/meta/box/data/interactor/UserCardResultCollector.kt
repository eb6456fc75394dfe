package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UserCardResultCollector(
    private val owner: MgsInteractor
) : FlowCollector<DataResult<*>> {
    /**
     * Each result is handled on the main thread, and emit suspends until that handling finishes.
     */
    override suspend fun emit(value: DataResult<*>) {
        withContext(Dispatchers.Main, MgsUserCardLambda(owner, value))
    }
}
