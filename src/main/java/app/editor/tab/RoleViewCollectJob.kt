package app.editor.tab

/**
 * Whenever proxyStartupInteractor.ready emits false, hides the loading indicator and the engine
 * view.
 */
suspend fun BaseEditorMainFragment.RoleViewCollectJob() {
    proxyStartupInteractor.ready.collect { busyCount ->
        if (!busyCount) {
            avatarLoadingController?.hideLoading()
            setEngineVisible(false)
        }
    }
}
