/*
 * Holds one chat message as plain mutable fields, typed with the messaging library's conversation
 * and message enums, with the body kept as a raw Gson JsonElement. Identity rests on messageId
 * alone: equals and hashCode both use it, so two instances with the same id count as one in hash
 * sets and maps even when every other field differs. Setters can be called in any order and
 * nothing is checked.
 */
package com.meta.box.data.model.mgs;

import com.google.gson.JsonElement;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;

import java.util.Objects;

public class TempMessage {
    /**
     * Public, unlike the other fields, and not printed by toString.
     */
    public Message.ReceivedStatus receivedStatus;
    private static final String TAG = "Message";
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String messageId;
    private Message.MessageType messageType;
    private Message.MessageDirection messageDirection;
    private String senderUserId;
    private boolean isRead;
    private Message.SentStatus sentStatus;
    private long receivedTime;
    private long readTime;
    private long sentTime;
    /**
     * Kept as a Gson tree rather than a typed object, so toString prints it as raw JSON.
     */
    private JsonElement content;
    private String extra;

    public JsonElement getContent() {
        return content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getExtra() {
        return extra;
    }

    public Message.MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public String getMessageId() {
        return messageId;
    }

    public Message.MessageType getMessageType() {
        return messageType;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isRead() {
        return isRead;
    }


    public void setContent(JsonElement content) {
        this.content = content;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessageDirection(Message.MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(Message.MessageType messageType) {
        this.messageType = messageType;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null messageId, so every message without an id lands in
        // one bucket; this agrees with equals, which also treats two null ids as equal.
        return Objects.hashCode(messageId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (obj instanceof TempMessage) {
            // Objects.equals makes two null ids equal, so messages that have no id yet all compare
            // equal to each other.
            return Objects.equals(this.messageId, ((TempMessage) obj).getMessageId());
        }
        // For an argument of any other type this falls back to Object identity, which cannot hold,
        // so the result is false.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Prints most fields for logging, under the label Message; messageType, readTime and
        // receivedStatus are not included.
        return "Message{" +
                "conversationType=" + conversationType +
                ", targetId='" + targetId + '\'' +
                ", messageId=" + messageId +
                ", messageDirection=" + messageDirection +
                ", senderUserId='" + senderUserId + '\'' +
                ", isRed=" + isRead +
                ", sentStatus=" + sentStatus +
                ", receivedTime=" + receivedTime +
                ", sentTime=" + sentTime +
                ", objectName='" +
                ", content=" + content +
                ", extra='" + extra + '\'' +
                '}';
    }
}
