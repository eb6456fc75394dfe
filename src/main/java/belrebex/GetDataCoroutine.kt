/*
 * Starts a fresh game list load by showing Loading with an empty list, resetting the totalCleared
 * offset to zero and loading the first page.
 */
package belrebex

import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.launch

fun StorageSpaceClearViewModel.getData() {
    viewModelScope.launch {
        // 获取游戏列表
        gameListLiveData.value = Pair(LoadType.Loading, arrayListOf())
        totalCleared = 0
        loadPage(true)
    }
}
