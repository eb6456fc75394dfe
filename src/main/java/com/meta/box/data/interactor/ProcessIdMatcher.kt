/*
 * Predicate that is true for a ProcessState whose processId equals the constructor's id.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.ProcessState

class ProcessIdMatcher(private val processId: Int) : (ProcessState) -> Boolean {
    override fun invoke(state: ProcessState): Boolean {
        return state.processId == processId
    }
}
