package com.ly123.tes.mgs.metacloud.message;

import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.MessageContent;

import java.util.Objects;

/**
 * One entry of the conversation list: whom it is with, its last message and that message's times,
 * how many messages are unread, and whether it is pinned. Two entries are equal when all of these
 * are.
 */
public class MetaConversation {
    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private final MessageContent messageContent;
    private final Long sentTime;
    private final Long receivedTime;
    private final int unReadMessageCount;
    private final Boolean isTop;

    public MetaConversation(String targetId, Conversation.ConversationType conversationType,
                            MessageContent messageContent, Long sentTime, Long receivedTime,
                            int unReadMessageCount, Boolean isTop) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.messageContent = messageContent;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
        this.unReadMessageCount = unReadMessageCount;
        this.isTop = isTop;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /**
     * The content of the last message; null when the conversation has none.
     */
    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public Long getReceivedTime() {
        return receivedTime;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public Boolean isTop() {
        return isTop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MetaConversation)) return false;
        MetaConversation that = (MetaConversation) o;
        return unReadMessageCount == that.unReadMessageCount
                && Objects.equals(targetId, that.targetId)
                && conversationType == that.conversationType
                && Objects.equals(messageContent, that.messageContent)
                && Objects.equals(sentTime, that.sentTime)
                && Objects.equals(receivedTime, that.receivedTime)
                && Objects.equals(isTop, that.isTop);
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetId, conversationType, messageContent, sentTime, receivedTime, unReadMessageCount, isTop);
    }
}
