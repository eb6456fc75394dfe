package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.message.ImMessageEvent;

/**
 * A message received from the transport (commands and typing notices excluded).
 */
public interface ImMessageListener {
    void onReceived(ImMessageEvent messageEvent);
}
