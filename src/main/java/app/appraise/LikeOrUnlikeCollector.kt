/*
 * Confirms or rolls back an optimistic like change once the server answers.
 */
package app.appraise

import logging.Logger2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class LikeOrUnlikeCollector(
    private val viewModel: AppraiseViewModel,
    private val gameId: Long,
    private val isLike: Boolean
) : FlowCollector<DataResult<Any?>> {

    override suspend fun emit(value: DataResult<Any?>) {
        // Only a success carrying data exactly true counts; null or false data restores the
        // opposite of isLike.
        if (value.isSuccess && value.data == true) {
            Logger2.log("doLikeOrUnlike success")
        } else {
            AppraiseViewModel.updateGameLike(viewModel, gameId, !isLike)
        }
    }
}
