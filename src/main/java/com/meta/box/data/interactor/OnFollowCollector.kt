/*
 * Collects follow or unfollow results and hands each one, with the requested follow flag, to an
 * OnFollowContinuation.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class OnFollowCollector(private val interactor: MgsInteractor,
    private val savedFollowFlag: Boolean) : FlowCollector<DataResult<Any?>> {
    override suspend fun emit(value: DataResult<Any?>) {
        // The follow result is handled on the main thread
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main) {
            // The cast assumes a Boolean payload, and the continuation, built with a null last
            // argument, is resumed once with Unit.
            OnFollowContinuation(value as DataResult<Boolean>, interactor, savedFollowFlag, null).invokeSuspend(Unit)
        }
    }
}
