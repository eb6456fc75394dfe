package app.chat.input;

import java.util.ArrayList;

public final class ChatListRegistry {
    /**
     * Static, so every instance shares this one list.
     */
    public static final ArrayList items = new ArrayList();

    public ChatListRegistry() {
    }

    /**
     * Holds the shared singleton instance.
     */
    public static final class InstanceHolder {
        public static final ChatListRegistry instance = new ChatListRegistry();
    }
}
