package com.ly123.tes.mgs.metacloud.model;

/**
 * A conversation of the IM layer; callers use only its type.
 */
public class Conversation {

    /**
     * PRIVATE is a one-to-one chat (the transport's C2C), CHATROOM a group or room chat; NONE marks a
     * conversation whose type is not known.
     */
    public enum ConversationType {
        NONE,
        PRIVATE,
        CHATROOM
    }
}
