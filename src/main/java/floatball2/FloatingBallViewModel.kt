package floatball2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FloatingBallViewModel(val repository: MetaApiService) : ViewModel() {

    var gameInfo: MetaAppInfoEntity? = null

    val mutableHasPrireNix = MutableLiveData<Boolean>()
    /**
     * This is the same object as mutableHasPrireNix, typed as LiveData so observers cannot post
     * values through it.
     */
    val hasPrireNix: LiveData<Boolean> = mutableHasPrireNix

    /**
     * Loads the game's info 3 seconds from now, in viewModelScope, into gameInfo and hasPrireNix.
     */
    fun requestGameInfoDelay3(gameId: Long) {
        viewModelScope.launch {
            delay(3_000)
            GameInfoCollector(this@FloatingBallViewModel, gameId).collectGameInfo()
        }
    }

    /**
     * The game-circle entry of the exit panel was clicked (aboutus ClickListener kind 7):
     * the game's info is loaded now when gameInfo holds another
     * game or none, so the circle click is tracked against that game.
     */
    suspend fun handlePrireNixClick(gameId: Long) {
        if (gameInfo?.id != gameId) {
            GameInfoCollector(this, gameId).collectGameInfo()
        }
    }
}
