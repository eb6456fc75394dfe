package com.meta.box.ui.editor.creatorcenter.home

import android.content.ComponentCallbacks
import app.data.api.MetaApiService
import app.editor.creatorcenter.DetailLoadTrigger
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get
import kotlin.reflect.KProperty1

class CreatorCenterViewModel(
    initialState: CreatorCenterState,
    val repo: MetaApiService,
) : BaseMavericksViewModel<CreatorCenterState>(initialState) {
    companion object : KoinViewModelFactory<CreatorCenterViewModel, CreatorCenterState>() {
        // Resolves the repository from the Koin scope of the caller
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: CreatorCenterState
        ): CreatorCenterViewModel {
            return CreatorCenterViewModel(state, get())
        }
    }

    /**
     * This runs once per instance, at construction, so each newly created view model starts its
     * own detail load without any call from the screen.
     */
    init {
        withState(DetailLoadTrigger(this))
    }

    /** For the screen and the triggers outside this class: runs the action with the current state. */
    fun runWithState(action: (CreatorCenterState) -> Unit) = withState(action)

    /** For the triggers outside this class: runs the job and reduces its result into the state. */
    fun <T> executeJob(
        job: suspend () -> T,
        retainValue: KProperty1<CreatorCenterState, Async<T>>? = null,
        reducer: CreatorCenterState.(Async<T>) -> CreatorCenterState
    ) = job.execute(retainValue = retainValue, reducer = reducer)
}
