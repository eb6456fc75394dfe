/*
 * Logs the engine id, checks the given version against the repository, and posts whether it is
 * available to the view model's result LiveData.
 */
package app.editor.tab

import app.lifecycle5.MetaVerseLoader
import logging.Logger2

class MwVersionCheckAction(
    private val viewModel: EditorMainViewModel,
    private val version: String
) {
    suspend fun run() {
        Logger2.i("jdoe_error engine: ${MetaVerseLoader.id}")
        val result = viewModel.metaRepository.checkMwVersion(version)
        // Only a successful response without data marks the version as unavailable
        val available = result.data != null || result.code != 200
        Logger2.i("jdoe_error $available $result")
        // postValue lets this run off the main thread.
        viewModel._resultLiveData.postValue(available)
    }
}
