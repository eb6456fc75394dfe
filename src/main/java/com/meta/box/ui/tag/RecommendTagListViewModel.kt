/*
 * Keeps TagListUIState for the tag page. Selection and submission are handed to callbacks that
 * receive the current state and this view model. initTagData replaces the state from the API
 * result, and the selection callback writes back through updateState. Toast messages and close
 * events reach the fragment through the two shared flows.
 */
package com.meta.box.ui.tag

import android.content.ComponentCallbacks
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.RecommendTagListInteractor
import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import com.meta.box.data.model.recommend.tag.RecommendTagListApiResult
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.android.ext.android.get
import app.data.api.MetaApiService
import app.recommend.tag.SelectedTagsUpdater
import app.recommend.tag.TagListStateUpdater
import app.recommend.tag.TagSelectionLambda

/**
 * 推荐标签列表页的 ViewModel
 */
class RecommendTagListViewModel(
    private val repository: MetaApiService,
    val recommendTagListInteractor: RecommendTagListInteractor,
    initialState: TagListUIState,
) :
    BaseMavericksViewModel<TagListUIState>(initialState) {

    /**
     * This flow has no replay, so a message emitted while the fragment is not collecting is lost.
     */
    val mutableToastFlow = MutableSharedFlow<String>()
    val toastFlow = mutableToastFlow

    /**
     * The fragment ignores the emitted list and only closes.
     */
    val mutableCloseFlow = MutableSharedFlow<List<RecommendTagInfo>>()
    val closeFlow = mutableCloseFlow

    fun initTagData(tagData: RecommendTagListApiResult) {
        setState(TagListStateUpdater(tagData))
    }

    fun setSelected(tagInfo: RecommendTagInfo, selected: Boolean) {
        withState(TagSelectionLambda(this, tagInfo, selected))
    }

    /**
     * Lets the selection callback, which runs outside this class, apply its new state.
     */
    fun updateState(reducer: TagListUIState.() -> TagListUIState) = setState(reducer)

    fun submitSelectedTags() {
        withState(SelectedTagsUpdater(this))
    }

    companion object : KoinViewModelFactory<RecommendTagListViewModel, TagListUIState>() {

        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: TagListUIState
        ): RecommendTagListViewModel {
            // Koin resolves the API service and the interactor; the state argument is the initial
            // state that Mavericks supplies.
            return RecommendTagListViewModel(get(), get(), state)
        }
    }
}
