/*
 * Deletes an appraise and publishes every result the repository emits to the view model's
 * actionResult.
 */
package app.appraise2

internal suspend fun deleteGameAppraiseCoroutine(viewModel: AppraiseDetailViewModel, appraiseId: String) {
    val emissions = viewModel.repository.deleteGameAppraise(appraiseId)
    emissions.collect { result ->
        viewModel.actionResult.value = result
    }
}
