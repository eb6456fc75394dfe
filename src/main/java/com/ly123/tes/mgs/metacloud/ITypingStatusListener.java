package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.TypingStatus;

import java.util.Collection;

/**
 * Who is typing in a conversation, and what kind of message.
 */
public interface ITypingStatusListener {
    void onTypingStatusChanged(Conversation.ConversationType conversationType, String targetId,
                               Collection<TypingStatus> typingStatusSet);
}
