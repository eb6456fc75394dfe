/*
 * Fetches the creation page after the last order id and merges each emission into the current
 * list, or into an empty list.
 */
package editor.create

class LoadMoreCreationsCoroutine(private val viewModel: EditorCreateViewModel) {
    suspend fun run() = viewModel.metaRepository.getCreationList(viewModel.lastOrderId).collect {
        val value = viewModel.listStateSource.value
        val second = value?.second
        val list = second ?: arrayListOf()
        viewModel.handleCombineList(list, false, it)
    }

}
