/*
 * Writes an int into slot 0 of the tab-id array and republishes it.
 */
package app.editor

class RoleViewIdUpdater(private val state: MainViewModel) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val currentIds = state.tabIdsLiveData.value ?: IntArray(5) { 0 }
        currentIds[0] = value
        state.tabIdsLiveData.value = currentIds
    }
}
