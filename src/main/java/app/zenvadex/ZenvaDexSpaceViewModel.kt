package app.zenvadex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.biz.ugc.model.UgcDraftInfo
import kotlinx.coroutines.launch
import app.api.ApiService
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.EditorZenvaDex

class ZenvaDexSpaceViewModel(
    val metaRepository: MetaApiService,
    val metaApi: ApiService
) : ViewModel() {
	// Paging cursor: id of the last loaded save, null to load from the start
	var lastSaveId: Long? = null

	val diskInfoLazy = lazy {
		MutableLiveData<DataResult<*>>()
	}
	/**
	 * Reading value here forces the lazy at construction, so this field and diskInfoLazy share one
	 * instance.
	 */
	val diskInfoLiveData: MutableLiveData<DataResult<*>> = diskInfoLazy.value

	val saveListLazy = lazy {
		MutableLiveData<Pair<RecommendState, MutableList<EditorZenvaDex>>>()
	}
	val saveListLiveData: MutableLiveData<Pair<RecommendState, MutableList<EditorZenvaDex>>>
		get() = saveListLazy.value
	/**
	 * Captured once at construction; it is the same instance as saveListLiveData.
	 */
	val zenvaDexListLiveData: MutableLiveData<Pair<RecommendState, MutableList<EditorZenvaDex>>> = saveListLiveData

	val eventLazy = lazy {
		AppraiseLiveData<DataResult<Boolean>>()
	}
	/**
	 * The lazy is forced here too, so eventLazy.value is this instance.
	 */
	val eventLiveData: AppraiseLiveData<DataResult<Boolean>> = eventLazy.value

	/** The cloud save list with its load state; the same LiveData as saveListLiveData. */
	val saveList: MutableLiveData<Pair<RecommendState, MutableList<EditorZenvaDex>>>
		get() = saveListLiveData

	/** Loads the save list: the next page when [loadMore], else from the first page. */
	fun fetchZenvaDexList(loadMore: Boolean) {
		viewModelScope.launch { fetchZenvaDexListCoroutine(loadMore, this@ZenvaDexSpaceViewModel) }
	}

	fun fetchCloudDiskInfo() {
		viewModelScope.launch { fetchCloudDiskInfoCoroutine(this@ZenvaDexSpaceViewModel) }
	}

	/** Reloads the used space and the save list from the first page. */
	fun loadInitialData() {
		fetchCloudDiskInfo()
		fetchZenvaDexList(false)
	}

	/** Reports how many cloud saves the user has. */
	fun getSaveList() {
		viewModelScope.launch { ZenvaDexCountLoader(this@ZenvaDexSpaceViewModel).load() }
	}

	fun deleteZenvaDex(zenvaDexId: Long, save: EditorZenvaDex) {
		viewModelScope.launch { deleteZenvaDex(this@ZenvaDexSpaceViewModel, zenvaDexId, save) }
	}

	/** Shows a save's download progress, or its end with the local draft it became. */
	fun updateDraftInfo(saveId: Long, progress: Float, finished: Boolean, localDraft: UgcDraftInfo?) {
		DownloadProgressUpdater(this, saveId, finished, progress, localDraft).update()
	}
}
