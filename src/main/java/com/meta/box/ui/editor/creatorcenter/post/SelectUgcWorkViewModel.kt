package com.meta.box.ui.editor.creatorcenter.post

import android.content.ComponentCallbacks
import app.data.api.MetaApiService
import app.ui.epoxy.LoadMoreState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get

class SelectUgcWorkViewModel(
    initialState: SelectUgcWorkState,
    val repo: MetaApiService,
    val accountInteractor: AccountInteractor,
) : BaseMavericksViewModel<SelectUgcWorkState>(initialState) {
    companion object : KoinViewModelFactory<SelectUgcWorkViewModel, SelectUgcWorkState>() {
        // Resolves the repository and account interactor from the Koin scope of the caller
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: SelectUgcWorkState
        ): SelectUgcWorkViewModel {
            return SelectUgcWorkViewModel(state, get(), get())
        }
    }

    /**
     * These paging fields live outside the Mavericks state, so changing them never triggers a
     * re-render and they are lost when the view model is recreated.
     */
    var keyword: String? = null
    var hasMore = false
    /**
     * Paging starts at page 1.
     */
    var page = 1

    var lastKeyword = ""

    /**
     * Next page of the search result list, kept apart from the association list's page.
     */
    private var searchPage = 1

    init {
        // Initial search with an empty keyword
        loadMoreRelevancy("", true)
    }

    /**
     * Loads the association list for keyword: the first page when isInit, else the next page
     * appended to the list shown. The keyword travels with the list, so stale replies can be told
     * apart.
     */
    fun loadMoreRelevancy(keyword: String, isInit: Boolean) = withState { state ->
        if (!isInit && state.loadMoreAssociation is Loading) return@withState
        val nextPage = if (isInit) 1 else page
        val oldList = if (isInit) emptyList() else state.dataAssociation()?.second.orEmpty()
        suspend { searchWorks(nextPage, keyword) }.execute { result ->
            when (result) {
                is Success -> {
                    page = nextPage + 1
                    copy(
                        dataAssociation = Success(keyword to oldList + result().games.orEmpty()),
                        loadMoreAssociation = Success(LoadMoreState(result().end))
                    )
                }
                is Fail -> copy(loadMoreAssociation = Fail(result.error))
                is Loading -> copy(loadMoreAssociation = Loading())
                else -> this
            }
        }
    }

    /**
     * Loads the search result list for keyword, as loadMoreRelevancy does for the association list.
     */
    fun loadMoreSearch(keyword: String, isInit: Boolean) = withState { state ->
        if (!isInit && state.loadMoreSearch is Loading) return@withState
        val nextPage = if (isInit) 1 else searchPage
        val oldList = if (isInit) emptyList() else state.dataSearch()?.second.orEmpty()
        suspend { searchWorks(nextPage, keyword) }.execute { result ->
            when (result) {
                is Success -> {
                    searchPage = nextPage + 1
                    copy(
                        dataSearch = Success(keyword to oldList + result().games.orEmpty()),
                        loadMoreSearch = Success(LoadMoreState(result().end))
                    )
                }
                is Fail -> copy(loadMoreSearch = Fail(result.error))
                is Loading -> copy(loadMoreSearch = Loading())
                else -> this
            }
        }
    }

    /**
     * Asks whether the work may join this block's activity; one check runs at a time.
     */
    fun tryVerify(game: SearchUgcGameResult.UgcGame) = withState { state ->
        if (state.validateWork is Loading) return@withState
        suspend { game to repo.getUgcWorkStatus(game.id, state.blockId).invoke() }.execute {
            copy(validateWork = it)
        }
    }

    private suspend fun searchWorks(page: Int, keyword: String): SearchUgcGameResult {
        val result = repo.searchUgcGames(page, keyword)
        return result.data?.takeIf { result.isSuccess } ?: throw IllegalStateException(result.message)
    }
}
