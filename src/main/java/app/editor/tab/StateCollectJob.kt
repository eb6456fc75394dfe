/*
 * Maps apiService load states onto the fragment's UI: loading starts the engine view, while idle
 * and success hide the loading indicator.
 */
package app.editor.tab

import app.editor.LoadState

suspend fun BaseEditorMainFragment.StateCollectJob() {
    // collect suspends for as long as the caller's coroutine keeps collecting.
    apiService.state.collect {
        when (it) {
            is LoadState.LoadingState -> {
                initEngineView()
            }

            is LoadState.IdleState,
            is LoadState.SuccessState -> {
                avatarLoadingController?.hideLoading()
            }

            else -> {}
        }
    }
}
