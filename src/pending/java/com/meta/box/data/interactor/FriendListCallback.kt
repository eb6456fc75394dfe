package com.meta.box.data.interactor

import analytics.ImStatistics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FriendListCallback(val interactor: FriendInteractor) :
    (List<*>?) -> Unit {
    override fun invoke(allFriend: List<*>?) {
        GlobalScope.launch(block = FriendListUpdater(interactor, allFriend))
        if (allFriend!!.isNotEmpty()) {
            ImStatistics.instance.report("friend_list")
        }
    }
}
