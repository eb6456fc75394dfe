/*
 * Back-press handler for the game room settings screen that routes back presses to closeWithResult
 * on its fragment.
 */
package app.prinora;

import androidx.activity.OnBackPressedCallback;

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment;

public final class TsGameRoomBackCallback extends OnBackPressedCallback {
    public final TSGameRoomSettingFragment fragment;

    public TsGameRoomBackCallback(TSGameRoomSettingFragment tSGameRoomSettingFragment) {
        // true enables the callback at once, so back presses are caught as soon as it is
        // registered.
        super(true);
        this.fragment = tSGameRoomSettingFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        TSGameRoomSettingFragment.closeWithResult(this.fragment);
    }
}
