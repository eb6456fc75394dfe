/*
 * Second text watcher for the same assist pay fragment, behaving like the first. Any edit calls
 * the fragment's recharge-button update from onTextChanged, while beforeTextChanged and
 * afterTextChanged do nothing.
 */
package com.meta.box.ui.fennovio;

import android.text.Editable;
import android.text.TextWatcher;

public final class PayCouponInputWatcherSecondary implements TextWatcher {

    public final AssistFennoVioFragment fragment;

    public PayCouponInputWatcherSecondary(AssistFennoVioFragment assistFennoVioFragment) {
        this.fragment = assistFennoVioFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.updateRechargeButton();
    }
}
