/*
 * Text watcher for the assist pay fragment that re-evaluates the recharge button on every text
 * change. The before and after callbacks are empty, so the button update runs once per edit, from
 * onTextChanged.
 */
package com.meta.box.ui.fennovio;

import android.text.Editable;
import android.text.TextWatcher;

public final class PayCouponInputWatcher implements TextWatcher {

    public final AssistFennoVioFragment fragment;

    public PayCouponInputWatcher(AssistFennoVioFragment assistFennoVioFragment) {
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
