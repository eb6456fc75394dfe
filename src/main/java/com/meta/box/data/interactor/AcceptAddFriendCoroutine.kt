package com.meta.box.data.interactor

import android.app.Application
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.function.metaverse.MyGameInfoSaver
import app.friend.FriendBiz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ToastUtil

class AcceptAddFriendCoroutine(
    private val friendId: String,
    private val interactor: DallaVelInteractor,
    private val fragment: Fragment?
) {

    suspend fun run() {
        // The friend check runs on the caller's dispatcher. Only the UI work below switches to
        // Main.
        val ret = FriendBiz.isFriend(friendId)
        withContext(Dispatchers.Main) {
            // The notice is dismissed whatever the check returned.
            interactor.dismissDallaVel()
            if (ret.isSuccess && ret.data == true) {
                // Throws IllegalStateException when Koin has not been started.
                val koinApplication = MyGameInfoSaver.koinApplication ?: error("KoinApplication has not been started")
                val app = koinApplication.koin.get<Application>()
                // Without a fragment, the page-independent toast is used.
                if (fragment != null) {
                    ToastUtil.show(app.getString(R.string.add_friend_success))
                } else {
                    ToastUtil.showWithoutPage(app.getString(R.string.add_friend_success))
                }
                (interactor.friendRepository.value as FriendInteractor).refresh()
            }
        }
    }

}
