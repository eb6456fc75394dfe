package com.ly123.tes.mgs.metacloud.model;

/**
 * The body of a message. Each kind of message is a subclass that writes itself to bytes in encode
 * and reads them back in its constructor taking those bytes.
 */
public abstract class MessageContent {

    /**
     * The sender as the message carries it; null when the message carries none.
     */
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    /**
     * Burn-after-reading message.
     */
    private boolean isDestruct;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isDestruct() {
        return isDestruct;
    }

    public void setDestruct(boolean destruct) {
        isDestruct = destruct;
    }
}
