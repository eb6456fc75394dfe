/*
 * Pairs a non-null target id with an InviteMessage.InviteInfo value.
 */
package com.meta.box.data.model.event.mgs

import com.ly123.tes.mgs.metacloud.message.InviteMessage

data class MgsSendInviteEvent(
    val targetId: String,
    val inviteInfo: InviteMessage.InviteInfo
)
