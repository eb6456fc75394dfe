/*
 * Forwards each change in the total unread message count to the unread-count holder of the
 * ImInteractor through postValue.
 */
package com.meta.box.data.interactor;

import com.ly123.tes.mgs.metacloud.IUnreadMessageCountChangedListener;

public final class UnreadMessageCountListener implements IUnreadMessageCountChangedListener {
    public final ImInteractor messageCenter;

    public UnreadMessageCountListener(ImInteractor messageCenterInteractor) {
        this.messageCenter = messageCenterInteractor;
    }

    @Override
    public final void onTotalUnreadMessageCountChanged(long totalCount) {
        // A long above Integer.MAX_VALUE wraps when narrowed; 2147483648 becomes -2147483648.
        int count = (int)totalCount;
        this.messageCenter.getUnreadCount().postValue(count);
    }
}
