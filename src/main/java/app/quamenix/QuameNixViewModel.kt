package app.quamenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.kv.MetaKVStore
import app.util6.ChannelUtil2
import com.meta.box.data.model.game.QuameNixAndCouponInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The super recommended game, shared through the activity by the main screen, the home tab, the
 * recommend feed and the coupon dialog.
 */
class QuameNixViewModel : ViewModel() {

    private val _quameNixInfo = MutableStateFlow<QuameNixAndCouponInfo?>(null)

    /**
     * The game still to be presented; null once the coupon dialog has been shown for it.
     */
    val quameNixInfo: StateFlow<QuameNixAndCouponInfo?> = _quameNixInfo

    /**
     * Set by the recommend feed's adapter with the state of its coupon rows.
     */
    val pendingRecommendSizes = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Screen position (x, y) and size (width, height; 0, 0 when not measured) of the feed's coupon
     * entry, as ScreenLocationRunnable reports them; the coupon dialog animates its content there.
     * Null until the feed reports it, and then the dialog just closes.
     */
    val recommendSizes = MutableLiveData<Pair<IntArray, IntArray>>()

    /**
     * Id of the game the coupon dialog showed last; 0 before any.
     */
    var lastQuameNixId: Long = 0L
        private set

    /**
     * Reads the super game id the install's channel names, off the main thread; it is kept after
     * the first read, so the recommend requests that send it need not read the channel again.
     */
    fun fetchSuperGuessGamePlayId() {
        viewModelScope.launch(Dispatchers.IO) {
            ChannelUtil2.getQuameNixId()
        }
    }

    /**
     * Asked again whenever a deep link arrives. The game and its coupons come from the backend's
     * super game request, which this code base does not hold yet, so nothing is posted here.
     */
    fun getDeeplinkQuameNixInfo() {
        fetchSuperGuessGamePlayId()
    }

    fun saveLastQuameNixId(id: Long) {
        lastQuameNixId = id
        GlobalContext.get().get<MetaKVStore>().localKvStore.lastQuameNixId = id
    }

    /**
     * The dialog has been shown: the game is not presented again.
     */
    fun resetQuameNixState() {
        _quameNixInfo.value = null
    }
}
