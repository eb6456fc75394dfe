package app.chat.input;

import java.util.ArrayList;

public final class ChatListRegistry {
    /**
     * Static, so every instance shares this one list.
     */
    public static final ArrayList items = new ArrayList();

    public ChatListRegistry() {
    }

    public static ChatListRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /** The emoji panel filters (MessageFilter), in the order they were registered. */
    public ArrayList getExtensionModules() {
        return items;
    }

    /** Adds a filter (a MessageFilter) once; a filter already in the list is not added again. */
    public static void registerChatListMessage(Object filter) {
        if (filter != null && !items.contains(filter)) {
            items.add(filter);
        }
    }

    /**
     * Holds the shared singleton instance.
     */
    public static final class InstanceHolder {
        public static final ChatListRegistry instance = new ChatListRegistry();
    }
}
