package com.meta.box.ui.editor.creatorcenter.post

import android.content.ComponentCallbacks
import app.data.api.MetaApiService
import app.ugc.selectwork.SearchStartAction
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.AccountInteractor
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

    init {
        // Initial search with an empty keyword
        g(SearchStartAction(this, "", true))
    }
}
