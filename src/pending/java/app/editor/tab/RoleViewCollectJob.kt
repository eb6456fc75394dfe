package app.editor.tab

suspend fun BaseEditorMainFragment.RoleViewCollectJob() {
    startupInteractorLazy.value.ready.collect { busyCount ->
        if (!busyCount) {
            avatarLoadingController?.hideLoading()
            setEngineVisible(false)
        }
    }
}
