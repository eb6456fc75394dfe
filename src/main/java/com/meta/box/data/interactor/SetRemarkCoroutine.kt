/*
 * Sets a local remark on a cached user through simpleUserDao, then notifies listeners with a
 * private-conversation user update that carries the changed record.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType

suspend fun ImInteractor.setRemark(
    uid: String,
    remark: String,
) {
    // An unknown uid returns without any update or notification.
    val userInfo =
        simpleUserDao.findByUuid(uid) ?: return

    userInfo.remark = remark

    simpleUserDao.update(userInfo)

    ImInteractor.notifyUpdate(
        this,
        ImUpdate(
            ImUpdateType.UPDATE_USER,
            Conversation.ConversationType.PRIVATE,
            uid,
            userInfo,
        ),
        null,
    )
}
