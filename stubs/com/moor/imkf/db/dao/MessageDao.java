// Stand-in for the 7moor customer-service SDK's MessageDao (not served by any registry): keeps the
// messages in memory by id.
package com.moor.imkf.db.dao;

import com.moor.imkf.model.entity.FromToMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageDao {
    private static final MessageDao INSTANCE = new MessageDao();

    private final Map<String, FromToMessage> messages = new ConcurrentHashMap<>();

    public static MessageDao getInstance() {
        return INSTANCE;
    }

    public void updateMsgToDao(FromToMessage message) {
        if (message != null && message._id != null) {
            messages.put(message._id, message);
        }
    }

    public FromToMessage getMessageById(String id) {
        return id == null ? null : messages.get(id);
    }
}
