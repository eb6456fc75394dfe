package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.message.MetaConversation;

import java.util.List;

/**
 * Conversations that changed or newly appeared.
 */
public interface IConversationListener {
    void onConversationChanged(List<MetaConversation> conversationList);

    void onNewConversation(List<MetaConversation> conversationList);
}
