/*
 * Adapts MgsFloatMessageView to MgsTextListener by forwarding both calls to the view's current
 * listener.
 */
package app.mgs.floatmessage;

import androidx.annotation.Nullable;

import com.meta.biz.mgs.data.model.MGSMessage;
import com.meta.box.ui.mgs.message.MgsFloatMessageView;

import app.mgs.callback.MgsTextListener;

import java.util.List;

public final class MessageListenerAdapter implements MgsTextListener {
    public final MgsFloatMessageView view;

    public MessageListenerAdapter(MgsFloatMessageView view) {
        this.view = view;
    }

    @Nullable
    @Override
    public final List<MGSMessage> getMessages() {
        // Reads view.getListener() on every call, so it follows whichever listener the view holds
        // at that moment.
        return view.getListener().getMessages();
    }

    @Override
    public final void onUserClick(@Nullable String text) {
        // The host's onEdit(userId) shows the user's card (MgsFloatViewLifecycle).
        view.getListener().onEdit(text);
    }
}
