/*
 * Collects every DataResult emitted into it and does nothing with it, so a flow can be run just
 * for its side effects.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

object DataResultCollector : FlowCollector<DataResult<*>> {

    // The report result is ignored.
    override suspend fun emit(value: DataResult<*>) {
    }
}
