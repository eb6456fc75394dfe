/*
 * Replaces the interactor's recent bound info with a new RecentBoundMobileInfo built from phone
 * alone; it does not suspend.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.pay.mobile.RecentBoundMobileInfo

class SaveRecentBoundPhoneCoroutine(
    private val interactor: MobilePointsInteractor,
    private val phone: String,
) {
    fun invoke() {
        interactor.mutableRecentBoundInfo.value = RecentBoundMobileInfo(phone)
    }
}
