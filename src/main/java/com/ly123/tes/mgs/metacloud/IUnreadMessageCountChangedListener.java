package com.ly123.tes.mgs.metacloud;

/**
 * The total number of unread messages over all conversations.
 */
public interface IUnreadMessageCountChangedListener {
    void onTotalUnreadMessageCountChanged(long totalUnreadCount);
}
