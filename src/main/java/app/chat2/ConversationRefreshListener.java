/*
 * Handles pull-to-refresh on a conversation fragment's message list. A refresh from the start asks
 * the fragment to load messages for its conversation type and target id. It passes the messages of
 * the adapter's first and last rows as the two anchors. A refresh from the end loads nothing and
 * only completes the list's refresh state.
 */
package app.chat2;

import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.meta.box.ui.friend.conversation.ConversationFragment;
import com.meta.box.ui.view.AutoRefreshListView;

import chat.messages.BaseMessageAdapter;

public final class ConversationRefreshListener implements AutoRefreshListView.OnRefreshListener {
    public final ConversationFragment fragment;

    public ConversationRefreshListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override // com.meta.box.ui.view.AutoRefreshListView.OnRefreshListener
    public final void onRefreshFromStart() {
        Message message;
        Conversation.ConversationType conversationType = this.fragment.conversationType;
        ConversationFragment conversationFragment = this.fragment;
        String targetId = conversationFragment.targetId;
        // A null target id is replaced by an empty string, so loadMessages always receives a
        // non-null id.
        if (targetId == null) {
            targetId = "";
        }
        String resolvedTargetId = targetId;
        BaseMessageAdapter baseMessageAdapter = conversationFragment.adapter;
        Message message2 = null;
        // With no adapter or an empty one, the first anchor stays null. Otherwise it is the
        // message of row 0, or null when that row is null.
        if ((baseMessageAdapter != null ? baseMessageAdapter.getCount() : 0) > 0) {
            BaseMessageAdapter baseMessageAdapter2 = this.fragment.adapter;
            UIMessage firstItem = baseMessageAdapter2 != null ? (UIMessage) baseMessageAdapter2.getItem(0) : null;
            message = firstItem != null ? firstItem.getMessage() : null;
        } else {
            message = null;
        }
        ConversationFragment conversationFragment2 = this.fragment;
        BaseMessageAdapter baseMessageAdapter3 = conversationFragment2.adapter;
        // The count is read again here, so this step does not depend on the earlier check.
        int count = baseMessageAdapter3 != null ? baseMessageAdapter3.getCount() : 0;
        // The last anchor comes from row count - 1. For example, with a count of 1, both anchors
        // come from row 0 and are the same message.
        if (count > 0) {
            BaseMessageAdapter baseMessageAdapter4 = this.fragment.adapter;
            UIMessage lastItem = baseMessageAdapter4 != null ? (UIMessage) baseMessageAdapter4.getItem(count - 1) : null;
            if (lastItem != null) {
                message2 = lastItem.getMessage();
            }
        }
        // Either anchor can be null, and both are null when the list is empty.
        conversationFragment2.loadMessages(conversationType, resolvedTargetId, 1, message, message2);
    }

    @Override // com.meta.box.ui.view.AutoRefreshListView.OnRefreshListener
    public final void onRefreshFromEnd() {
        boolean hasMore = this.fragment.hasMoreHistory;
        // Only the refresh state is completed, with 0 and 0. No messages are requested from this
        // end.
        this.fragment.getBinding().rcList.onRefreshComplete(0, 0);
    }
}
