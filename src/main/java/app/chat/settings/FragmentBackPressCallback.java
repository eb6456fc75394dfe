/*
 * Back-press handler that finishes the chat settings fragment with a false result instead of
 * performing the default back navigation.
 */
package app.chat.settings;

import androidx.activity.OnBackPressedCallback;

import com.meta.box.ui.im.chatsetting.ChatSettingFragment;

public final class FragmentBackPressCallback extends OnBackPressedCallback {
    public final ChatSettingFragment fragment;

    public FragmentBackPressCallback(ChatSettingFragment chatSettingFragment) {
        // Passing true starts the callback enabled, so it intercepts back presses as soon as it is
        // registered.
        super(true);
        this.fragment = chatSettingFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ChatSettingFragment.finishWithResult(this.fragment, false);
    }
}
