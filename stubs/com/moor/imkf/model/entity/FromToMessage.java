// Stand-in for the 7moor customer-service SDK's FromToMessage (not served by any registry): one
// chat message, with the fields the callers read and write.
package com.moor.imkf.model.entity;

public class FromToMessage {
    public String _id;
    public String chatId;
    public String sessionId;
    public String from;
    public String tonotify;
    public String type;
    public String userType;
    public String msgType;
    public String message;
    public String filePath;
    public String unread2;
    public String timeOut;
    public String timeStamp;
    public boolean hasEvaluated;
    public long when;
}
