/*
 * Returns the current user's uuid from account info on each call, or an empty string when none is
 * set.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.MetaUserInfo

class CurrentUserIdFunction constructor(private val receiver: FriendInteractor) : () -> String {
    override fun invoke(): String {
        val it = (this.receiver.accountInteractor.userInfoData.value as MetaUserInfo?)
        return it?.uuid ?: ""
    }
}
