package com.meta.box.data.interactor

import com.meta.box.data.model.MetaUserInfo

class CurrentUserIdFunction constructor(private val receiver: FriendInteractor) : kotlin.jvm.functions.Function0<String> {
    override fun invoke(): String {
        val it = (this.receiver.accountInteractor.currentUserInfo.value as MetaUserInfo?)
        // Gives an empty string, never null, when no user info is set.
        return it?.uuid ?: ""
    }
}
