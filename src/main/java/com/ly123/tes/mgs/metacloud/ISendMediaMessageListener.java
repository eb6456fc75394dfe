package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode;

/**
 * Progress of sending an image: started, uploading with a percentage, updated, sent or failed.
 */
public interface ISendMediaMessageListener {
    void onStartSend(Message message);

    void onSend(Message message, int progress);

    void onSendUpdate(Message message);

    void onSuccess(Message message);

    void onSendError(Message message, SentMessageErrorCode errorCode, String errorMsg);
}
