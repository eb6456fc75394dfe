package app.chat.input;

import app.ui.click2.ChatMessage;
import app.ui.click2.EmojiItem;
import app.ui.click2.IEmoticonTab;

import java.util.ArrayList;

public interface MessageFilter {
    void handleMessage(ChatMessage message);
    /**
     * The panel tabs this filter builds from the panel's items.
     */
    ArrayList<IEmoticonTab> filterList(ArrayList<EmojiItem> list);
    void reset();
}
