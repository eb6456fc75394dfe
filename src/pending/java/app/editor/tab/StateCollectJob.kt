package app.editor.tab

import app.editor.LoadState

suspend fun BaseEditorMainFragment.StateCollectJob() {
    editorInteractorLazy.value.state.collect {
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
