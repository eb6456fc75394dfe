package com.meta.box.data.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.data.model.community.UgcZoneResult
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UgcZoneInteractor(private val repository: MetaApiService) {

    private var pendingQuery: String? = null
    private val _multiGameList = MutableLiveData<List<MultiGameListData>>()
    val multiGameList: LiveData<List<MultiGameListData>> = _multiGameList

    private val _tsGameSimpleInfo = MutableLiveData<List<TsGameSimpleInfo>>()
    val tsGameSimpleInfo: LiveData<List<TsGameSimpleInfo>> = _tsGameSimpleInfo

    private val _ugcZoneResult = MutableLiveData<UgcZoneResult>()
    val ugcZoneResult: LiveData<UgcZoneResult> = _ugcZoneResult

	/**
	 * Both loaders run on the main thread under a SupervisorJob, so one failing launch does not
	 * cancel the other.
	 */
	val scope: CoroutineScope = MainScope()

	/**
	 * Loading starts at construction. The collection list is loaded only when the toggle is on.
	 */
	init {
		MutableLiveData<Any>()
		loadTsGameList()
		if (PandoraToggle.isOpenTsUgcCollection) {
			scope.launch(block = UgcZoneGameListCoroutine(this))
		}
	}

	/**
	 * An empty query returns without a request and leaves earlier results as they are.
	 */
	suspend fun searchGames(query: String) {
		if (query.length > 0) {
			repository.searchGames(query).collect(TopThreeGameCollector(this))
		} else {
			return
		}
	}

	/**
	 * Each call launches a new load, and repeated calls are not merged.
	 */
	fun loadTsGameList() {
		scope.launch(block = SolreRixInitCoroutine(this))
	}
}
