package com.ly123.tes.mgs.metacloud.model;

/**
 * One message of a conversation: where it belongs (conversation type and target), who sent it and
 * in which direction, its send and receive state, its times and its content.
 */
public class Message {

    /**
     * The kinds of message content; the transport names a custom content by the name of its type.
     */
    public enum MessageType {
        TXT,
        IMAGE,
        CMD,
        INFORMATION,
        CUSTOM_PRIVATE,
        INVITE,
        GAME_CARD,
        HUT_CARD,
        UGC_GAME_CARD,
        GROUP_PAIR_SUCCESS,
        FAMILY_PHOTO_INVITE,
        FAMILY_PHOTO_SHARE,
        FAMILY_PHOTO_SUCCESS,
        UNKNOWN
    }

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    public enum SentStatus {
        SENDING,
        SENT,
        FAILED
    }

    /**
     * Receive state of a message as bit flags; bit 1 means read.
     */
    public static class ReceivedStatus {
        private static final int FLAG_READ = 1;

        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            return (flag & FLAG_READ) == FLAG_READ;
        }

        public void setRead() {
            flag |= FLAG_READ;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String messageId;
    private MessageType messageType;
    private MessageDirection messageDirection;
    private String senderUserId;
    private boolean isRead;
    private SentStatus sentStatus;
    private ReceivedStatus receivedStatus;
    private long receivedTime;
    private long readTime;
    private long sentTime;
    private MessageContent content;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
