/*
 * Factory that returns a new, empty SingleLiveData holding a state and an optional message on each
 * call.
 */
package app.account

import app.util6.AppraiseLiveData as SingleLiveData
import app.account.BindPhoneViewModel.BindPhoneState

internal object StateLiveDataFactory : () -> SingleLiveData<Pair<BindPhoneState, String?>> {

    override fun invoke(): SingleLiveData<Pair<BindPhoneState, String?>> = SingleLiveData()
}
