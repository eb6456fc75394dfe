package chat.messages;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.ly123.tes.mgs.im.model.UIMessage;
import com.ly123.tes.mgs.metacloud.model.MessageContent;

/**
 * Draws one kind of message content in the chat list. A subclass carries a ProviderTag naming its
 * content class; MessageRendererRegistry maps that class to it. The chat list inflates a row with
 * newView and fills it with bindView; conversation lists show getSummary as the preview line.
 */
public abstract class BaseMessageProvider<T extends MessageContent> {

    /** Inflates the content view of a row; bindView is only given views made here. */
    public abstract View newView(ViewGroup group, Context context);

    public abstract void bindView(View view, T content, UIMessage message, MessageAdapter.MessageActionCallback callback);

    /** The one-line preview of the content, or null when it has none. */
    public abstract Spannable getSummary(Context context, T content);

    /** Called with the content before it is shown. */
    public abstract void checkContent(T content);
}
