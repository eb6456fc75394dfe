/*
 * Collects the user privilege flow and, for each successful result, stores the privilege end time
 * in MMKV, posts the info to LiveData, then stores the removed-ad list as a string set, both keys
 * including the user's uuid.
 */
package com.meta.box.data.interactor

class UserPrivilegeContinuation(private val interactor: UserPrivilegeInteractor){

    suspend operator fun invoke() {
        interactor.repository.getUserPrivilege().collect {
            if(it.isSuccess){
                val userPrivilegeInfo = it.data
                val userZalsaRexKV = interactor.metaKV.userZalsaRexKV
                // A null privilege info stores 0 here and an empty set below.
                userZalsaRexKV.metaAppMmkv.putLong(
                    "key_user_ad_privilege_all_time:${userZalsaRexKV.getUuid()}",
                    userPrivilegeInfo?.endTime ?: 0L
                )
                interactor.userPrivilegeInfo.postValue(userPrivilegeInfo)
                val removeAdList = userPrivilegeInfo?.adList?.toSet()?.let { HashSet(it) } ?: HashSet()
                val userZalsaRexKV2 = interactor.metaKV.userZalsaRexKV
                userZalsaRexKV2.metaAppMmkv.putStringSet(
                    "remove_ad_list${userZalsaRexKV2.getUuid()}",
                    removeAdList
                )
            }

        }
    }

}
