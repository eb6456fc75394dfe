// Stand-in for the Tencent IM SDK's V2TIMManager (the served imsdk 5.1.62 is native and lacks
// members the code calls): a small working IM kept in memory in this process. Users log in one
// at a time; what one user sends is stored, so another user who logs in later in the same run
// finds the conversation, its unread count and its history. Callbacks run at once on the
// caller's thread. Times are milliseconds.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.manager.BaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager(INSTANCE);
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager(INSTANCE);

    final Object lock = new Object();
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    private volatile String loginUser;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private long lastSeq;
    private long lastTime;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final Map<String, Set<String>> hiddenByUser = new HashMap<>();
    private final Map<String, Map<String, Long>> readUpToByUser = new HashMap<>();
    private final Map<String, Set<String>> pinnedByUser = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        BaseManager.getInstance().setInited(true);
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onConnectSuccess();
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid userID");
            return;
        }
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Milliseconds, as the callers subtract System.currentTimeMillis() from it. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (lock) {
            groupMembers.computeIfAbsent(groupID, k -> new HashSet<>()).add(me);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (lock) {
            Set<String> members = groupMembers.get(groupID);
            if (members != null) {
                members.remove(me);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // The store, used by the message and conversation managers; callers hold lock.

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    static String c2cKey(String userID) {
        return "c2c_" + userID;
    }

    static String groupKey(String groupID) {
        return "group_" + groupID;
    }

    /** Stamps and stores a message; returns false if it is already stored. */
    boolean store(V2TIMMessage message) {
        if (message.msgID != null) {
            return false;
        }
        long now = System.currentTimeMillis();
        lastTime = Math.max(now, lastTime);
        message.seq = ++lastSeq;
        message.msgID = "msg-" + message.seq;
        message.timestamp = lastTime;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        messages.add(message);
        return true;
    }

    String conversationKeyFor(V2TIMMessage message, String user) {
        if (message.groupID != null) {
            return groupKey(message.groupID);
        }
        String peer = user.equals(message.sender) ? message.receiver : message.sender;
        return c2cKey(peer);
    }

    boolean visibleTo(V2TIMMessage message, String user) {
        if (message.msgID == null) {
            return false;
        }
        if (message.onlyFor != null && !message.onlyFor.equals(user)) {
            return false;
        }
        Set<String> hidden = hiddenByUser.get(user);
        if (hidden != null && hidden.contains(message.msgID)) {
            return false;
        }
        if (message.groupID != null) {
            Set<String> members = groupMembers.get(message.groupID);
            return user.equals(message.sender) || (members != null && members.contains(user));
        }
        return user.equals(message.sender) || user.equals(message.receiver);
    }

    /** The messages of one conversation the user sees, oldest first. */
    List<V2TIMMessage> conversationMessages(String user, String conversationKey) {
        List<V2TIMMessage> result = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            if (visibleTo(message, user) && conversationKey.equals(conversationKeyFor(message, user))) {
                result.add(message);
            }
        }
        return result;
    }

    V2TIMMessage findMessage(String user, String msgID) {
        for (V2TIMMessage message : messages) {
            if (msgID.equals(message.msgID) && visibleTo(message, user)) {
                return message;
            }
        }
        return null;
    }

    void hide(String user, V2TIMMessage message) {
        hiddenByUser.computeIfAbsent(user, k -> new HashSet<>()).add(message.msgID);
    }

    void markRead(String user, String conversationKey) {
        readUpToByUser.computeIfAbsent(user, k -> new HashMap<>()).put(conversationKey, lastSeq);
    }

    boolean isReadByLoginUser(V2TIMMessage message) {
        String me = loginUser;
        if (me == null) {
            return false;
        }
        synchronized (lock) {
            return message.seq <= readUpTo(me, conversationKeyFor(message, me));
        }
    }

    private long readUpTo(String user, String conversationKey) {
        Map<String, Long> read = readUpToByUser.get(user);
        Long seq = read == null ? null : read.get(conversationKey);
        return seq == null ? 0 : seq;
    }

    Set<String> pinned(String user) {
        return pinnedByUser.computeIfAbsent(user, k -> new HashSet<>());
    }

    /** A snapshot of one conversation of the user, or null if it has no messages and is not pinned. */
    V2TIMConversation conversation(String user, String conversationKey, boolean evenIfEmpty) {
        List<V2TIMMessage> list = conversationMessages(user, conversationKey);
        boolean pinned = pinned(user).contains(conversationKey);
        if (list.isEmpty() && !pinned && !evenIfEmpty) {
            return null;
        }
        long readUpTo = readUpTo(user, conversationKey);
        int unread = 0;
        V2TIMMessage last = null;
        for (V2TIMMessage message : list) {
            if (!user.equals(message.sender) && !message.isExcludedFromUnreadCount() && message.seq > readUpTo) {
                unread++;
            }
            if (!message.isExcludedFromLastMessage()) {
                last = message;
            }
        }
        boolean group = conversationKey.startsWith("group_");
        String peer = conversationKey.substring(group ? "group_".length() : "c2c_".length());
        return new V2TIMConversation(conversationKey,
                group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                peer, unread, last, pinned);
    }

    /** All conversations of the user: pinned first, then the latest message first. */
    List<V2TIMConversation> conversations(String user) {
        Map<String, Long> latest = new LinkedHashMap<>();
        for (V2TIMMessage message : messages) {
            if (visibleTo(message, user)) {
                latest.put(conversationKeyFor(message, user), message.seq);
            }
        }
        for (String key : pinned(user)) {
            latest.putIfAbsent(key, 0L);
        }
        List<String> keys = new ArrayList<>(latest.keySet());
        Set<String> pinned = pinned(user);
        keys.sort((a, b) -> {
            boolean pa = pinned.contains(a);
            boolean pb = pinned.contains(b);
            if (pa != pb) {
                return pa ? -1 : 1;
            }
            return Long.compare(latest.get(b), latest.get(a));
        });
        List<V2TIMConversation> result = new ArrayList<>();
        for (String key : keys) {
            result.add(conversation(user, key, true));
        }
        return result;
    }

    long totalUnread(String user) {
        long total = 0;
        for (V2TIMConversation conversation : conversations(user)) {
            total += conversation.getUnreadCount();
        }
        return total;
    }
}
