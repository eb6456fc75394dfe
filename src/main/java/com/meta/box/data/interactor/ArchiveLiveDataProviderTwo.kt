/*
 * Supplies, on each call, a new LiveData mirroring FriendBiz.friendsFlow through asLiveData.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.friend.FriendBiz

object ArchiveLiveDataProviderTwo : Function0<LiveData<*>> {

    override fun invoke(): LiveData<*> = FriendBiz.friendsFlow.asLiveData()
}
