/*
 * Loads the next page of the game list in viewModelScope, without refreshing.
 */
package belrebex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StorageSpaceClearViewModel.loadMore() {
    viewModelScope.launch {
        loadPage(false)
    }
}
