package com.meta.box.ui.editor.creatorcenter.stat

import android.content.ComponentCallbacks
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import obsaro.StateChangeHandler
import org.koin.android.ext.android.get
import app.data.api.MetaApiService
import com.airbnb.mvrx.Async

class CreationStatisticsViewModel(
    initialState: CreationStatisticsState,
    val repo: MetaApiService,
    val h5PageConfigInteractor: H5PageConfigInteractor,
) : BaseMavericksViewModel<CreationStatisticsState>(initialState) {

    var pageUrl: String? = null

    /**
     * Set to true by CreateWorkClickAction just before opening the editor.
     */
    var loadPending = false

    init {
        // Registered during construction, so state changes are handled from the first one on.
        addStateChangeHandler(StateChangeHandler(this))
    }

    /** Runs [handler] with the current state: StateChangeHandler loads the next page from there. */
    fun addStateChangeHandler(handler: (CreationStatisticsState) -> Unit) = withState(handler)

    /** Loads again, as the page's retry asks. */
    fun loadData() = addStateChangeHandler(StateChangeHandler(this))

    /** For StateChangeHandler: runs the job and reduces its result into the state. */
    fun <T> execute(job: suspend () -> T, reducer: CreationStatisticsState.(Async<T>) -> CreationStatisticsState) = job.execute(reducer = reducer)

    companion object : KoinViewModelFactory<CreationStatisticsViewModel, CreationStatisticsState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: CreationStatisticsState,
        ): CreationStatisticsViewModel {
            // Koin resolves both dependencies in constructor order: the repository first, then the
            // H5 page config interactor.
            return CreationStatisticsViewModel(state, get(), get())
        }
    }
}
