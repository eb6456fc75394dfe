package com.ly123.tes.mgs.metacloud;

/**
 * The data of a received command message.
 */
public interface ICommandMessageListener {
    void onReceived(String message);
}
