/*
 * Reads the forbid status once and returns it directly to the caller, with no isPosting guard and
 * no LiveData events.
 */
package app.community.draft

import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.ui.community.post.PublishPostViewModel
import kotlinx.coroutines.flow.firstOrNull

class ForbidStatusSyncFetcher(private val viewModel: PublishPostViewModel) {

    suspend fun fetch(): ForbidStatusBean? {
        // firstOrNull stops collecting after the first emission and yields null on an empty flow.
        val result = viewModel.metaRepository.getForbidStatus().firstOrNull()
        return result?.data
    }
}
