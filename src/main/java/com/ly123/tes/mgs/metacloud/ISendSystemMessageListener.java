package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;

/**
 * Result of inserting a notice into a conversation.
 */
public interface ISendSystemMessageListener {
    void onSuccess(Message message);

    void onError(int errorCode, String errorMsg);
}
