/*
 * Starts a fetch of the creator application from a state snapshot unless one is already loading,
 * and writes the result and its status back into state.
 */
package app.editor.creatorcenter

import com.airbnb.mvrx.Loading
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterState
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterViewModel

class ApplyStatusChecker(private val viewModel: CreatorCenterViewModel) :
    (CreatorCenterState) -> Unit {

    override fun invoke(state: CreatorCenterState) {
        if (state.applyResult is Loading) return

        val applyState = state.applyResult()
        val applyStatus = applyState?.applyStatus
        // A missing result gives a null status, so it also triggers a fetch; only statuses 1 and 4
        // skip it.
        if (applyStatus != 1 && applyStatus != 4) {
            with(viewModel) {
                executeJob(repo.fetchCreatorApply()) { result ->
                    val creatorApply = result()
                    val resultApplyStatus = creatorApply?.applyStatus ?: state.applyStatus
                    copy(
                        applyStatus = resultApplyStatus, applyResult = result
                    )
                }
            }
        }
    }
}
