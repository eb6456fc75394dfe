// Stand-in for the Tencent IM SDK's V2TIMConversationManager (not usable from the served native
// SDK): lists, reads, pins and deletes the current user's conversations in the in-memory store of
// V2TIMManager, and tells its listeners when one changes.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager store;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager store) {
        this.store = store;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** nextSeq is the index to start from; 0 is the first page. */
    public void getConversationList(long nextSeq, int count,
                                    V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = store.getLoginUser();
        if (me == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all;
        synchronized (store.lock) {
            all = store.conversations(me);
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = count > 0 ? Math.min(all.size(), from + count) : all.size();
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), page));
    }

    /** The conversations with these ids, in the order given; ids that are no conversation key are skipped. */
    public void getConversationList(List<String> conversationIDList,
                                    V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String me = store.getLoginUser();
        if (me == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (store.lock) {
            if (conversationIDList != null) {
                for (String conversationID : conversationIDList) {
                    if (isKey(conversationID)) {
                        result.add(store.conversation(me, conversationID, true));
                    }
                }
            }
        }
        callback.onSuccess(result);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = store.getLoginUser();
        if (me == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!isKey(conversationID)) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
            return;
        }
        V2TIMConversation conversation;
        synchronized (store.lock) {
            conversation = store.conversation(me, conversationID, true);
        }
        callback.onSuccess(conversation);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = store.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!isKey(conversationID)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
            return;
        }
        long total;
        synchronized (store.lock) {
            for (V2TIMMessage message : store.conversationMessages(me, conversationID)) {
                store.hide(me, message);
            }
            store.pinned(me).remove(conversationID);
            total = store.totalUnread(me);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (V2TIMConversationListener listener : listeners) {
            listener.onTotalUnreadMessageCountChanged(total);
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String me = store.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!isKey(conversationID)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
            return;
        }
        V2TIMConversation changed;
        synchronized (store.lock) {
            if (isPinned) {
                store.pinned(me).add(conversationID);
            } else {
                store.pinned(me).remove(conversationID);
            }
            changed = store.conversation(me, conversationID, true);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        notifyChanged(changed, false);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String me = store.getLoginUser();
        if (me == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        long total;
        synchronized (store.lock) {
            total = store.totalUnread(me);
        }
        callback.onSuccess(total);
    }

    void notifyChanged(V2TIMConversation conversation, boolean isNew) {
        String me = store.getLoginUser();
        if (me == null) {
            return;
        }
        long total;
        synchronized (store.lock) {
            total = store.totalUnread(me);
        }
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        for (V2TIMConversationListener listener : listeners) {
            if (isNew) {
                listener.onNewConversation(new ArrayList<>(list));
            } else {
                listener.onConversationChanged(new ArrayList<>(list));
            }
            listener.onTotalUnreadMessageCountChanged(total);
        }
    }

    private static boolean isKey(String conversationID) {
        return conversationID != null
                && ((conversationID.startsWith("c2c_") && conversationID.length() > 4)
                || (conversationID.startsWith("group_") && conversationID.length() > 6));
    }
}
