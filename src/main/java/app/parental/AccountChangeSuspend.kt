/*
 * Queries the parental-mode profile after an account change, records whether a profile came back,
 * logs it and posts it to userProfileData.
 */
package app.parental

import logging.Logger2

suspend fun ParentalModelPasswordViewModel.accountChangeSuspend() {
    val result = metaApiService.queryParentalModel()
    // profileLoaded is set only on success; a failed query leaves it unchanged.
    if (result.isSuccess) profileLoaded.set(true)
    val userProfile = result.data?.userProfile
    if (userProfile != null) {
        metaKVStore.parentalModelKV.isParentalModelUserChosenState = true
    } else {
        metaKVStore.parentalModelKV.isParentalModelUserChosenState = false

    }
    val logTree = Logger2.logTree
    logTree.tag("ParentalModel-ViewModel")
    logTree.info("accountChange userProfile $userProfile")
    userProfileData.postValue(userProfile)
}
