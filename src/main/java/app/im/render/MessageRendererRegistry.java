package app.im.render;

import com.ly123.tes.mgs.im.model.ProviderTag;
import com.ly123.tes.mgs.metacloud.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

import chat.messages.BaseMessageProvider;

/**
 * Which provider draws which message content class, and the ProviderTag that lays its rows out.
 * The IM start-up registers the providers; the chat list and the conversation lists look them up by
 * the exact class of a message's content.
 */
public final class MessageRendererRegistry {
    private static final MessageRendererRegistry INSTANCE = new MessageRendererRegistry();

    public final Map<Class<? extends MessageContent>, ProviderTag> providerTags = new HashMap<>();
    private final Map<Class<? extends MessageContent>, BaseMessageProvider<?>> providers = new HashMap<>();

    private MessageRendererRegistry() {
    }

    public static MessageRendererRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a provider under the content class of its ProviderTag; a later provider for the same
     * class replaces the earlier one.
     */
    public void register(BaseMessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag not defined on " + provider.getClass().getName());
        }
        providers.put(tag.messageContent(), provider);
        providerTags.put(tag.messageContent(), tag);
    }

    /** The provider registered for exactly this content class, or null. */
    @SuppressWarnings("unchecked")
    public BaseMessageProvider<MessageContent> getProvider(Class<? extends MessageContent> contentClass) {
        return (BaseMessageProvider<MessageContent>) providers.get(contentClass);
    }
}
