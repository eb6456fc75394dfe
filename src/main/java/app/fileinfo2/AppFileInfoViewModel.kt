/*
 * Loads the app's file breakdown once, on the IO dispatcher, when the view model is created. It
 * then replaces the placeholder state with one item per loaded classification. state holds the
 * page data, and fileListState holds the detail currently opened, which stays null until a load
 * task sets it.
 */
package app.fileinfo2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fileinfo.AppFileInfo
import app.fileinfo.AppFileInfoRepository
import app.media.image.FileSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 分析viewmodel
 */
class AppFileInfoViewModel(
    val repository: AppFileInfoRepository,
    initialState: AppFileInfoState
) : ViewModel() {

    val state = MutableStateFlow(initialState)
    val fileListState = MutableStateFlow<FileItemDetail?>(null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val appFileInfo: AppFileInfo = repository.loadAppFileInfo()
            state.update {
                // Percent is the classification's share of the app's used size, so 50 bytes of 200
                // gives 0.25; isLittleByte is carried over from the previous state.
                val listItem = appFileInfo.classifies.map { classify ->
                    FileClassifyItem(
                        type = classify.type,
                        size = FileSize(classify.fileSize),
                        count = classify.fileCount,
                        percent = classify.fileSize.toDouble().div(appFileInfo.appUsedSize).toFloat(),
                        list = classify.files,
                        subClassifies = classify.subClassifies,
                        handleTxt = classify.type.handleText,
                        isLoading = false,
                        isLittleByte = it.isLittleByte
                    )
                }
                it.copy(
                    appFileInfo = AsyncState.Success(appFileInfo),
                    items = listItem
                )
            }
        }
    }

}
