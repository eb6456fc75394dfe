/*
 * Fetches creator-center details unless a detail request is already loading, retaining the
 * previous detail value during the request and storing the result with an apply status.
 */
package app.editor.creatorcenter

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterState
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterViewModel

class DetailLoadTrigger(
    private val viewModel: CreatorCenterViewModel
) : (CreatorCenterState) -> Unit {

    override fun invoke(state: CreatorCenterState) {
        if (state.detail is Loading) {
            return
        }
        with(viewModel) {
            executeJob(repo.fetchCreatorCenter(), retainValue = CreatorCenterState::detail) { result ->
                val applyStatus = if (result is Success) {
                    result().creatorStatus
                } else {
                    state.applyStatus
                }
                copy(
                    detail = result,
                    applyStatus = applyStatus,
                )
            }
        }
    }
}
