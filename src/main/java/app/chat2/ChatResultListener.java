/*
 * Reports the outcome of sending a chat message through the view model's local-message LiveData,
 * as a Pair of the message info and the messages returned. On error the info is marked as not
 * successful and is paired with null. On success it is marked successful and paired with the
 * returned list, after the current friend's chat bubble value is logged.
 */
package app.chat2;

import com.ly123.tes.mgs.metacloud.IResultListener;
import com.meta.box.data.model.privilege.ChatBubbleUse;
import com.ly123.tes.mgs.metacloud.model.DressUseOther;
import com.ly123.tes.mgs.metacloud.model.Message;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.data.model.conversation.LocalMessageInfo;

import java.util.List;

import kotlin.Pair;
import timber.log.Timber;

public final class ChatResultListener implements IResultListener {
    public final LocalMessageInfo info;
    public final ConversationViewModel viewModel;

    public ChatResultListener(LocalMessageInfo localMessageInfo, ConversationViewModel conversationViewModel) {
        this.info = localMessageInfo;
        this.viewModel = conversationViewModel;
    }

    @Override // com.ly123.tes.mgs.metacloud.IResultListener
    public final void onError(String message) {
        this.info.setSuccess(false);
        // Observers can tell a failure both from the false success flag and from the null second
        // element of the pair.
        this.viewModel.getLocalMessageLiveData().setValue(new Pair(this.info, null));
    }

    @Override // com.ly123.tes.mgs.metacloud.IResultListener
    public final void onSuccess(List<? extends Message> list) {
        DressUseOther dressUse;
        ChatBubbleUse chatBubbleUse;
        this.info.setSuccess(true);
        Timber.Forest forest = Timber.Forest;
        ConversationViewModel conversationViewModel = this.viewModel;
        Object[] args = new Object[1];
        FriendInfo value = conversationViewModel.getFriendInfoLiveData().getValue();
        // The null-safe chain gives null when the friend info, its dress use or its chat bubble is
        // missing, so the log line prints null and does not throw.
        args[0] = (value == null || (dressUse = value.getDressUse()) == null || (chatBubbleUse = dressUse.getChatBubbleUse()) == null) ? null : chatBubbleUse.getNineBit();
        forest.e("user_dress_up %s", args);
        // The info is published only after the log call, and the same info object is paired with
        // the list as given.
        this.viewModel.getLocalMessageLiveData().setValue(new Pair(this.info, list));
    }
}
