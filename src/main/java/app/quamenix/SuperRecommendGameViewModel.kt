/*
 * Sends a coupon receive request with the token and the device id, and publishes each returned
 * code to resultCode. The request runs in viewModelScope, so clearing the view model cancels it.
 * Each value the flow emits overwrites the previous code, and assigning value directly works
 * because viewModelScope runs on the main dispatcher.
 */
package app.quamenix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.model.game.ReceiveSuperCouponReq
import kotlinx.coroutines.launch
import app.data.api.MetaApiService

class SuperRecommendGameViewModel(
    private val metaRepository: MetaApiService,
    private val deviceInteractor: DeviceInfoProvider
) : ViewModel() {

    val resultCode = MutableLiveData<Int>()

    fun receiveCoupon(token: String) {
        viewModelScope.launch {
            metaRepository.receiveSuperCoupon(
                ReceiveSuperCouponReq(token),
                deviceInteractor.deviceId
            ).collect {
                resultCode.value = it.code
            }
        }
    }

}
