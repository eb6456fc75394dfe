package app.ugc.detail

/**
 * Coroutine that loads the game template for a given game.
 */
suspend fun loadGameTemplate(viewModel: UgcDetailViewModel, gameId: Long) {
    // Without detail or a gameCode, no template request is made.
    val detail = viewModel.detailLiveData.value ?: return
    val gameCode = detail.gameCode ?: return
    viewModel.metaRepository.fetchEditorTemplate(gameId, gameCode).collect(GameTemplateCollector(viewModel))
}
