/*
 * Builds the view model with a loading state that has one placeholder item per configured
 * classification, each with zero size and count, so the page can render before the repository
 * finishes.
 */
package app.fileinfo2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fileinfo.AppFileInfoRepository
import app.media.image.FileSize

/**
 * viewModel 工厂类
 */
class AppFileInfoViewModelFactory() : ViewModelProvider.Factory {

    /**
     * Resolved when the factory is constructed; a null value throws IllegalStateException with the
     * given message before any view model is created.
     */
    private val repository: AppFileInfoRepository = checkNotNull(com.google.gson.internal.b.a) { "FileManagerInit has not run" }

    private val config = repository.config

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val listItem = config.classifies.map {
            FileClassifyItem(
                type = it.type,
                size = FileSize(0),
                count = 0,
                percent = 0f,
                list = emptyList(),
                subClassifies = mutableListOf(),
                handleTxt = it.type.handleText,
                isLoading = true,
                isLittleByte = false
            )
        }
        // The page-level isLittleByte starts from config.scanned, while each placeholder item
        // starts with false.
        val state = AppFileInfoState(
            packageName = config.packageName,
            appName = config.appLabel,
            isLittleByte = config.scanned,
            appFileInfo = AsyncState.Loading,
            items = listItem
        )
        return AppFileInfoViewModel(repository = repository, initialState = state) as T
    }
}
