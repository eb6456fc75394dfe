package app.editor.tab

import logging.Logger2

class AvatarGameIdChangeHandler(
    private val fragment: BaseEditorMainFragment
) : (String?) -> Unit {
    override fun invoke(newUserId: String?) {
        // Blank or unchanged ids are ignored.
        if (newUserId.isNullOrEmpty() || newUserId == fragment.editorMainViewModel.userUuid) return
        val oldUserId = fragment.editorMainViewModel.userUuid
        // With no previous user, loading is not shown and userUuid is not replaced.
        if (oldUserId.isNullOrEmpty()) return

        fragment.pageHelper?.showLoading()
        fragment.editorMainViewModel.userUuid = newUserId
        val configData = fragment.configInteractor.ugcConfigLiveData.value?.data
        val avatarGameId = configData?.roleViewGameId
        val isEngineAvailable = fragment.viewModel.apiService.value
        Logger2.tree.log("checkcheck allOk，User changed Avatar Game Id :$avatarGameId engineAvailable:$isEngineAvailable")
    }
}
