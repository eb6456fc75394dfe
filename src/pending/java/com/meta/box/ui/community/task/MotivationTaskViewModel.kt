package com.meta.box.ui.community.task

import android.content.ComponentCallbacks
import com.meta.box.data.model.task.MotivationTaskData
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.getKoinScope
import app.kv.MetaKVStore
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import app.data.api.MetaApiService

class MotivationTaskViewModel(
    private val initState: TaskCenterState,
    val metaRepository: MetaApiService
) : BaseMavericksViewModel<TaskCenterState>(initState) {

    // Resolved from the global Koin container on first access
    val taskService by lazy {
        // Fails with an error if Koin was never started; this surfaces on the first read of
        // taskService, not when the view model is built.
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        koinApplication.koin.rootScope.get<MetaKVStore>()
    }

    companion object : KoinViewModelFactory<MotivationTaskViewModel, TaskCenterState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: TaskCenterState
        ): MotivationTaskViewModel {
            // The repository comes from the Koin scope of whichever fragment or activity
            // KoinViewModelFactory passes in.
            return MotivationTaskViewModel(state, this.getKoinScope().get())
        }
    }

    init {
        setState {
            // Starts in Loading with an empty placeholder so the UI never sees the Uninitialized
            // default.
            initState.copy(motivationTaskData = Loading(MotivationTaskData(false, false, ArrayList())))
        }
    }

}
