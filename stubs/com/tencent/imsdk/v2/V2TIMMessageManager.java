// Stand-in for the Tencent IM SDK's V2TIMMessageManager (not usable from the served native SDK):
// creates, sends, finds, reads and deletes messages in the in-memory store of V2TIMManager.
// Messages sent "online users only" (typing notices) are not stored.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager store;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager store) {
        this.store = store;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data), null);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, null, null, new V2TIMImageElem(imagePath));
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String me = store.getLoginUser();
        String error = null;
        if (me == null) {
            error = "not logged in";
        } else if (message == null || (isEmpty(receiver) == isEmpty(groupID))) {
            error = "invalid receiver";
        }
        if (error != null) {
            if (message != null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            }
            if (callback != null) {
                callback.onError(me == null ? V2TIMManager.ERR_NOT_LOGGED_IN
                        : V2TIMManager.ERR_INVALID_PARAMETERS, error);
            }
            return null;
        }
        V2TIMConversation changed = null;
        boolean isNew = false;
        synchronized (store.lock) {
            message.sender = me;
            message.receiver = isEmpty(groupID) ? receiver : null;
            message.groupID = isEmpty(groupID) ? null : groupID;
            if (!onlineUserOnly) {
                String key = message.groupID != null ? V2TIMManager.groupKey(groupID) : V2TIMManager.c2cKey(receiver);
                isNew = store.conversationMessages(me, key).isEmpty() && !store.pinned(me).contains(key);
                if (!store.store(message)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    if (callback != null) {
                        callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "message already sent");
                    }
                    return message.msgID;
                }
                changed = store.conversation(me, key, true);
            } else {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            }
        }
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(message);
        }
        if (changed != null) {
            getConversationManagerOf().notifyChanged(changed, isNew);
        }
        return message.msgID;
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        String me = store.getLoginUser();
        if (me == null || message == null || isEmpty(userID)) {
            if (callback != null) {
                callback.onError(me == null ? V2TIMManager.ERR_NOT_LOGGED_IN
                        : V2TIMManager.ERR_INVALID_PARAMETERS, "cannot insert");
            }
            return null;
        }
        V2TIMConversation changed;
        boolean isNew;
        synchronized (store.lock) {
            String key = V2TIMManager.c2cKey(userID);
            isNew = store.conversationMessages(me, key).isEmpty() && !store.pinned(me).contains(key);
            boolean fromMe = me.equals(sender);
            message.sender = fromMe ? me : userID;
            message.receiver = fromMe ? userID : me;
            message.onlyFor = me;
            store.store(message);
            changed = store.conversation(me, key, true);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        getConversationManagerOf().notifyChanged(changed, isNew);
        return message.msgID;
    }

    /** Newest first, older than lastMsg when it is set; local and cloud reads are the same. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option,
                                      V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = store.getLoginUser();
        if (me == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (option == null || isEmpty(option.getUserID()) == isEmpty(option.getGroupID())) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid option");
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (store.lock) {
            String key = isEmpty(option.getGroupID()) ? V2TIMManager.c2cKey(option.getUserID())
                    : V2TIMManager.groupKey(option.getGroupID());
            List<V2TIMMessage> list = store.conversationMessages(me, key);
            Collections.reverse(list);
            V2TIMMessage last = option.getLastMsg();
            int count = option.getCount() > 0 ? option.getCount() : 20;
            for (V2TIMMessage message : list) {
                if (last != null && message.seq >= last.seq) {
                    continue;
                }
                if (result.size() >= count) {
                    break;
                }
                result.add(message);
            }
        }
        callback.onSuccess(result);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = store.getLoginUser();
        if (me == null) {
            callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (store.lock) {
            for (String id : messageIDList) {
                V2TIMMessage message = id == null ? null : store.findMessage(me, id);
                if (message != null) {
                    result.add(message);
                }
            }
        }
        callback.onSuccess(result);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String me = store.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (store.lock) {
            for (V2TIMMessage message : messages) {
                if (message != null && message.msgID != null) {
                    store.hide(me, message);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear(V2TIMManager.c2cKey(userID), callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear(V2TIMManager.groupKey(groupID), callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMManager.c2cKey(userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMManager.groupKey(groupID), callback);
    }

    private void clear(String key, V2TIMCallback callback) {
        String me = store.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (store.lock) {
            for (V2TIMMessage message : store.conversationMessages(me, key)) {
                store.hide(me, message);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void markRead(String key, V2TIMCallback callback) {
        String me = store.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation changed;
        synchronized (store.lock) {
            store.markRead(me, key);
            changed = store.conversation(me, key, false);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (changed != null) {
            getConversationManagerOf().notifyChanged(changed, false);
        }
    }

    private static V2TIMConversationManager getConversationManagerOf() {
        return V2TIMManager.getConversationManager();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
