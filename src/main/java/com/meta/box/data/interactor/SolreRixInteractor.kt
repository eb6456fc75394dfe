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
import app.result.RecommendState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SolreRixInteractor(val repository: MetaApiService) {

    /** All game ids of the TTai config, comma separated; the multi-game page opens with them. */
    var pendingQuery: String? = null
    val multiGameListLiveData = MutableLiveData<List<MultiGameListData>?>()
    val multiGameList: LiveData<List<MultiGameListData>?> = multiGameListLiveData

    val tsGameSimpleInfoLiveData = MutableLiveData<List<TsGameSimpleInfo>>()
    val tsGameSimpleInfo: LiveData<List<TsGameSimpleInfo>> = tsGameSimpleInfoLiveData

    val ugcZoneResultLiveData = MutableLiveData<UgcZoneResult>()
    val ugcZoneResult: LiveData<UgcZoneResult> = ugcZoneResultLiveData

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
			scope.launch { ugcZoneGameListCoroutine() }
		}
	}

	/**
	 * An empty query returns without a request and leaves earlier results as they are.
	 */
	suspend fun searchGames(query: String) {
		if (query.length > 0) {
			repository.getMultiGameListByIds(query).collect(TopThreeGameCollector<Any>(this))
		} else {
			return
		}
	}

	/** Reads the configured game ids (TTai 10101) and searches the first three. */
	fun getAllGameIds(): Flow<Pair<RecommendState, String?>> = flow {
		SolreRixAllGameIdsLoader(this@SolreRixInteractor).load(this)
	}

	/**
	 * Each call launches a new load, and repeated calls are not merged.
	 */
	fun loadTsGameList() {
		scope.launch { SolreRixInitCoroutine(this@SolreRixInteractor).invoke() }
	}
}
