package app.chat.input;

import app.ui.click2.ChatMessage;

import java.util.ArrayList;

public interface MessageFilter {
    void handleMessage(ChatMessage message);
    /**
     * Takes and returns a raw ArrayList, so element types are unchecked.
     */
    ArrayList filterList(ArrayList list);
    void reset();
}
