/*
 * Connects an emoji and input panel to the rich editor of a publish-post fragment. Emoji are
 * inserted at the cursor, backspace is replayed as a key press on the editor, and the two GIF
 * callbacks do nothing.
 */
package app.community.draft;

import android.text.Editable;
import android.view.KeyEvent;

import com.meta.box.ui.community.post.PublishPostFragment;

import app.ui.click2.ChatMessage;

public final class PostInputListener implements ChatMessage {
    public final PublishPostFragment fragment;

    public PostInputListener(PublishPostFragment publishPostFragment) {
        this.fragment = publishPostFragment;
    }

    @Override
    public final void onEmojiSelected(String emoji) {
        PublishPostFragment publishPostFragment = this.fragment;
        int selectionStart = publishPostFragment.getBinding().richEditor.getSelectionStart();
        // A selection start of -1 means the editor has no cursor, so the emoji is dropped.
        if (selectionStart == -1) {
            return;
        }
        Editable text = this.fragment.getBinding().richEditor.getText();
        if (text != null) {
            // Insert at the selection start adds the emoji before any selected text and does not
            // replace it.
            text.insert(selectionStart, emoji);
        }
    }

    @Override
    public final void onBackspaceEvent() {
        // The field deletes as the keyboard backspace would.
        this.fragment.getBinding().richEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public final void onGifClick(String code) {
    }

    @Override
    public final void onGifSelected(String code) {
    }
}
