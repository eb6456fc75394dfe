/*
 * Text watcher for the assist purchase fragment. Every text change calls refreshRechargeButton
 * from onTextChanged, and the before and after hooks are empty, so the refresh happens once per
 * edit.
 */
package com.meta.box.ui.fennovio;

import android.text.Editable;
import android.text.TextWatcher;

public final class PayInputWatcherPrimary implements TextWatcher {

    public final AssistFennoVioPurchaseFragment fragment;

    public PayInputWatcherPrimary(AssistFennoVioPurchaseFragment assistFennoVioPurchaseFragment) {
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
