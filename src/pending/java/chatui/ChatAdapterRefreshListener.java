/*
 * Binds audio player events to the chat adapter it holds, which is set once at construction.
 */
package chatui;

import chatadapter.ChatMessageAdapter;

import audio.AudioPlayer;

public final class ChatAdapterRefreshListener implements AudioPlayer.AudioPlayerListener {
    public final ChatMessageAdapter adapter;
    public ChatAdapterRefreshListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
