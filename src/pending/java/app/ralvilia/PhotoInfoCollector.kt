/*
 * Filters incoming results to the fragment's target user through matchesTargetUser. Matches are
 * stored in photoResult and end loading; results for other users are dropped.
 */
package app.ralvilia

import com.meta.box.data.model.editor.family.LocalRalviLiaResult
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment
import kotlinx.coroutines.flow.FlowCollector

class PhotoInfoCollector(private val fragment: NewPhotoFragment) : FlowCollector<LocalRalviLiaResult> {

    override suspend fun emit(result: LocalRalviLiaResult) {
        val viewModel = fragment.viewModel
        val myFamily = fragment.args.myFamily
        if (NewPhotoViewModel.Companion.matchesTargetUser(result, myFamily)) {
            // Unlike publishResult, this posts false to loading even when it is already false.
            viewModel.photoResult.value = result
            viewModel.loading.postValue(false)
        }
    }
}
