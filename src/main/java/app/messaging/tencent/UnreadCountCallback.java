/*
 * Sums unread counts over the conversations that a Tencent IM filter query returns and resumes a
 * coroutine with the total, so the suspended caller gets a number on success or error.
 */
package app.messaging.tencent;

import logging.Logger2;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class UnreadCountCallback implements V2TIMValueCallback<List<V2TIMConversation>> {
    public final Continuation<Long> continuation;

    public UnreadCountCallback(Continuation<Long> continuation) {

        this.continuation = continuation;
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.INSTANCE.log("getUnreadMessageCountByFilter " + code + ", " + desc);
        // Errors resume with 0, the same result as an empty or null list.
        continuation.resumeWith(0L);
    }

    @Override
    public final void onSuccess(List<V2TIMConversation> conversations) {
        long unreadCount = 0L;
        if (conversations != null) {
            for (V2TIMConversation conversation : conversations) {
                // E.g. counts 3, 0 and 5 give 8.
                unreadCount += conversation.getUnreadCount();
            }
        }
        continuation.resumeWith(unreadCount);
    }
}
