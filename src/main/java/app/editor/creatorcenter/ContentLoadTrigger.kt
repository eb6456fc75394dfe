/*
 * Requests the content config and feeds the outcome through ContentLoadReducer, but only when
 * content is neither loading nor loaded, so failed or uninitialized content is fetched again.
 */
package app.editor.creatorcenter

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterState
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterViewModel

class ContentLoadTrigger(private val viewModel: CreatorCenterViewModel) :
    (CreatorCenterState) -> Unit {
    override fun invoke(state: CreatorCenterState) {
        if (state.content !is Loading && state.content !is Success) {
            with(viewModel) {
                executeJob(repo.fetchCreatorContentConfig(), reducer = ContentLoadReducer)
            }
        }
    }

}
