/*
 * Holds the coupon state for the in-game recommendation. Callers set startupInfo, then call
 * getRecommendInGameCoupons, which runs the fetch in viewModelScope.
 */
package fennovio.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.model.StartupInfo
import com.meta.box.data.model.coupon.RecommendCoupon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RecommendInGameCouponViewModel(
    internal val repository: MetaApiService,
    val metaKV: MetaKVStore
) : ViewModel() {

    /**
     * Must be set before requesting coupons; while null, the fetch returns at once.
     */
    var startupInfo: StartupInfo? = null

    internal val mutableCoupons = MutableStateFlow<RecommendCoupon?>(null)
    /**
     * Stays null until a successful, non-empty result arrives.
     */
    val coupons = mutableCoupons

    //满足条件
    fun getRecommendInGameCoupons(source: String) {
        // viewModelScope cancels the fetch when the view model is cleared.
        viewModelScope.launch {
            getRecommendInGameCouponsCoroutine(source)
        }
    }

}
