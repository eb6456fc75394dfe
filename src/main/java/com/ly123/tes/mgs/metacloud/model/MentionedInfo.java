package com.ly123.tes.mgs.metacloud.model;

import java.util.List;

/**
 * Who a message mentions: everyone (ALL) or the users in mentionedUserIdList (PART).
 */
public class MentionedInfo {

    public enum MentionedType {
        NONE,
        ALL,
        PART
    }

    private MentionedType type;
    private List<String> mentionedUserIdList;

    public MentionedInfo(MentionedType type, List<String> mentionedUserIdList) {
        this.type = type;
        this.mentionedUserIdList = mentionedUserIdList;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }
}
