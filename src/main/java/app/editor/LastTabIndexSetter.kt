package app.editor

/** Writes the received value into slot 4 of the tab id array, starting from a zeroed array when none is set. */
internal class LastTabIndexSetter(private val viewModel: MainViewModel) : (Int) -> Unit {

    override fun invoke(lastSavedTab: Int) {
        val tabIds = viewModel.tabIdsLiveData.value ?: intArrayOf(0, 0, 0, 0, 0)
        // An existing array needs at least five elements, or the indexing throws.
        tabIds[4] = lastSavedTab
        viewModel.tabIdsLiveData.value = tabIds
    }
}
