package app.editor

/** Writes the received value into slot 1 of the tab id array, starting from a zeroed array when none is set. */
internal class TabIndexSetter(private val viewModel: MainViewModel) : (Int) -> Unit {

    override fun invoke(savedTab: Int) {
        val tabIds = viewModel.tabIdsLiveData.value ?: intArrayOf(0, 0, 0, 0, 0)
        tabIds[1] = savedTab
        // The array is changed in place, so anyone holding it sees the write before this
        // reassignment.
        viewModel.tabIdsLiveData.value = tabIds
    }
}
