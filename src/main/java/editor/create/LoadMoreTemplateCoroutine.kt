package editor.create

/**
 * Fetches the template page at viewModel.pageIndex and passes each emitted result to updateList
 * with false.
 */
suspend fun loadMoreTemplateCoroutine(viewModel: EditorCreateViewModel) {
    viewModel.metaRepository.fetchTemplates(pageIndex = viewModel.pageIndex, null).collect() {
        viewModel.updateList(it,false)
    }
}
