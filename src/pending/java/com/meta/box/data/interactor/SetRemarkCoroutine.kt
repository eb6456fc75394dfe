package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType

suspend fun ImInteractor.setRemark(
    uid: String,
    remark: String,
) {
    // For an unknown uid, this returns without storing anything or emitting an update.
    val userInfo =
        gameRepository.fetchSimpleUser(uid) ?: return

    userInfo.remark = remark

    gameRepository.updateUser(userInfo)

    // Emits only after updateUser, so listeners see the stored remark.
    emitUpdate(
        ImUpdate(
            ImUpdateType.UPDATE_USER,
            Conversation.ConversationType.PRIVATE,
            uid,
            userInfo,
        ),
        null,
    )
}
