package app.prinora

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Settings of one's own team room (开黑房间): name, who may join, dissolving it.
 */
class PrinoRaViewModel(val api: MetaApiService) : ViewModel() {

    fun dissolveRoom(roomId: String) {
        viewModelScope.launch {
            api.dissolveRoom(roomId).collect()
        }
    }
}
