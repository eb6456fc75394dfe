package floatball2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.data.model.game.MetaAppInfoEntity

class FloatingBallViewModel(val repository: MetaApiService) : ViewModel() {

    var gameInfo: MetaAppInfoEntity? = null

    val mutableHasPrireNix = MutableLiveData<Boolean>()
    /**
     * This is the same object as mutableHasPrireNix, typed as LiveData so observers cannot post
     * values through it.
     */
    val hasPrireNix: LiveData<Boolean> = mutableHasPrireNix
}
