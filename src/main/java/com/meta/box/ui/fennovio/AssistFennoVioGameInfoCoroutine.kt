/*
 * Fetches app info for gameId and, when non-null, writes its data into the view model's
 * metaAppInfo.
 */
package com.meta.box.ui.fennovio

import androidx.lifecycle.MutableLiveData

internal class AssistFennoVioGameInfoCoroutine(
    private val viewModel: AssistFennoVioViewModel, private val gameId: Long
) {

    suspend fun run() {
        viewModel.metaRepository.getMetaAppInfo(gameId)?.let {
            (viewModel.metaAppInfo as MutableLiveData<Any?>).value = it.data
        }
    }
}
