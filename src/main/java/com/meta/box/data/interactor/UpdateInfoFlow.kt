/*
 * Turns a flow of DataResult values into a flow of their UpdateInfo payloads, logging each one at
 * debug level.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.UpdateInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Maps each upstream [DataResult] to its payload, logging the update info on the way.
 */
class UpdateInfoFlow constructor(private val upstream: Flow<*>) : Flow<UpdateInfo?> {
    class UpdateInfoCollector(private val collector: FlowCollector<UpdateInfo?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every upstream value must be a DataResult; any other value fails the cast and throws
            // out of collection.
            val result = value as DataResult<*>
            val updateInfo = result.data
            Timber.d("update-patch info:%s", updateInfo)
            collector.emit(updateInfo as UpdateInfo?)
        }
    }

    override suspend fun collect(collector: FlowCollector<UpdateInfo?>) {
        // Each collect call wraps its own collector and collects upstream again.
        upstream.collect(UpdateInfoCollector(collector))
    }
}
