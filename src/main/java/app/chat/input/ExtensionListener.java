/*
 * Callbacks the chat input bar's handlers invoke; extending TextWatcher, every implementation must
 * also supply the text-change methods.
 */
package app.chat.input;

import android.text.TextWatcher;

public interface ExtensionListener extends TextWatcher {
    void onVoiceToggle();
    void onEmoticonClick();
    void onToggleClick();
    void onPanelHide();
    void onPanelShow();
    void onPhraseSelected(String phrase);
    void onAttachClick();
    void onSendText(String text);
    void onDraftChanged(String draft);
    void onBackPressed();
}
