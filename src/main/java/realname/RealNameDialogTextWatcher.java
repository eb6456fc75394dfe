/*
 * Text watcher that calls the real-name dialog's static submit-button update with its fragment
 * whenever the watched text finishes changing.
 */
package realname;

import android.text.Editable;
import android.text.TextWatcher;

import com.meta.box.ui.realname.RealNameDialogFragment;

public final class RealNameDialogTextWatcher implements TextWatcher {
    public final RealNameDialogFragment fragment;

    public RealNameDialogTextWatcher(RealNameDialogFragment realNameDialogFragment) {
        this.fragment = realNameDialogFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        RealNameDialogFragment.updateSubmitButton(this.fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
