package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;

/**
 * Result of sending a message: the message as sent, or as it failed with the transport's code and
 * description.
 */
public interface ISendTextMessageListener {
    void onSuccess(Message message);

    void onError(Message message, int errorCode, String errorMsg);
}
