/*
 * Adapts a FriendInteractor into a String-to-Boolean function that reports whether the given uuid
 * is followed.
 */
package com.meta.box.ui.recommend

import com.meta.box.data.interactor.FriendInteractor

class IsFollowingReference(private val receiver: FriendInteractor) : Function1<String, Boolean> {
  override fun invoke(uuid: String): Boolean {
    return receiver.isFollowing(uuid)
  }
}
