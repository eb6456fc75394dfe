/*
 * Second watcher for the assist purchase fragment, with the same behavior as the first. Each edit
 * re-runs refreshRechargeButton from onTextChanged, and the other two TextWatcher hooks do
 * nothing.
 */
package com.meta.box.ui.fennovio;

import android.text.Editable;
import android.text.TextWatcher;

public final class PayInputWatcherSecondary implements TextWatcher {

    public final AssistFennoVioPurchaseFragment fragment;

    public PayInputWatcherSecondary(AssistFennoVioPurchaseFragment assistFennoVioPurchaseFragment) {
        this.fragment = assistFennoVioPurchaseFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.refreshRechargeButton();
    }
}
