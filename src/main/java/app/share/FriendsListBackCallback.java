/*
 * Back-press handler that answers a back press by reporting a null friend pick to the friends list
 * dialog.
 */
package app.share;

import androidx.activity.OnBackPressedCallback;

import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog;

public final class FriendsListBackCallback extends OnBackPressedCallback {
    public final GameDetailShareFriendsListDialog dialog;

    public FriendsListBackCallback(GameDetailShareFriendsListDialog dialog) {
        // Enabled from creation, so it takes back presses while registered.
        super(true);
        this.dialog = dialog;
    }

    @Override
    public final void handleOnBackPressed() {
        GameDetailShareFriendsListDialog.Companion companion = GameDetailShareFriendsListDialog.Companion;
        dialog.onFriendPicked(null);
    }
}
