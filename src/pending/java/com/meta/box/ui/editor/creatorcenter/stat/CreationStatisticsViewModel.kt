package com.meta.box.ui.editor.creatorcenter.stat

import android.content.ComponentCallbacks
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import obsaro.StateChangeHandler
import org.koin.android.ext.android.get
import repository.DataRepository

class CreationStatisticsViewModel(
    initialState: CreationStatisticsState,
    val repo: DataRepository,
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
