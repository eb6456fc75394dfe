/*
 * Handles a controller config result: when the limit is hit, it caches the flag and posts it
 * together with the result.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.controller.ControllerConfigResult

class YouthLimitConfigHandler(private val viewModel: ControllerLockManager) : (ControllerConfigResult) -> Unit {

    override fun invoke(result: ControllerConfigResult) {
        // A null at any step, or an isHit other than 1, counts as not hit.
        val isHit = result.key_lock_melderex_limit?.results
            ?.firstOrNull()?.isHit?.let { it == 1 } ?: false
        if (isHit) {
            viewModel.metaKV.melderexLimitKv.setCache(isHit)
            viewModel.configResult.postValue(isHit to result)
        }
    }
}
