/*
 * Checks whether friendId is now a friend, then on the main thread calls dismissDallaVel on the
 * interactor. Only when that check succeeded with true does it show the add-friend success toast
 * and refresh the friend repository.
 */
package com.meta.box.data.interactor

import android.app.Application
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.function.metaverse.KoinHolder
import app.friend.FriendBiz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util6.ToastUtil2

class AcceptAddFriendCoroutine(
    private val friendId: String,
    private val interactor: DallaVelInteractor,
    private val fragment: Fragment?
) {

    suspend fun run() {
        // This call runs in the caller's context; only the UI work below is switched to Main.
        val ret = FriendBiz.isFriend(friendId)
        withContext(Dispatchers.Main) {
            interactor.dismissDallaVel()
            // A failed call, null data or false only dismisses, with no toast and no refresh.
            if (ret.isSuccess && ret.data == true) {
                // This throws IllegalStateException if Koin has not started; the Application is
                // needed only to resolve the string resource.
                val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
                val app = koinApplication.koin.get<Application>()
                if (fragment != null) {
                    ToastUtil2.showToastIfNotEmpty(app.getString(R.string.add_friend_success))
                } else {
                    ToastUtil2.showToastIfNotEmpty(app.getString(R.string.add_friend_success))
                }
                interactor.friendRepository.value.refreshFriends()
            }
        }
    }

}
