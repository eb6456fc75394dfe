package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.Message;

import java.util.List;

/**
 * Result of a history query: the messages found, or the reason it failed.
 */
public interface IResultListener {
    void onSuccess(List<? extends Message> messages);

    void onError(String message);
}
