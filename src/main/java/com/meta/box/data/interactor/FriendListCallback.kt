/*
 * Watches the friend list. On every change it launches FriendListUpdater in GlobalScope with the
 * new list, and reports "friend_list" only when the list is non-empty.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.Observer
import app.im.ImHelper
import com.meta.box.biz.friend.model.FriendInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FriendListCallback(val interactor: FriendInteractor) :
    Observer<List<FriendInfo>> {
    override fun onChanged(allFriend: List<FriendInfo>) {
        GlobalScope.launch { FriendListUpdater(interactor, allFriend).update() }
        if (allFriend.isNotEmpty()) {
            ImHelper.report("friend_list")
        }
    }
}
