package draft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ugc.EditorLocalHelper
import com.meta.biz.ugc.model.UgcDraftInfo
import kotlinx.coroutines.launch

/**
 * The local drafts the developer page's migrate screen lists: read again from the editor's project folder on each
 * refresh.
 */
class LocalDraftViewModel : ViewModel() {
    private val _localDrafts = MutableLiveData<List<UgcDraftInfo>>()
    val localDrafts: LiveData<List<UgcDraftInfo>> = _localDrafts

    fun refresh() {
        viewModelScope.launch {
            _localDrafts.value = EditorLocalHelper.loadDraftList()
        }
    }
}
