/*
 * Behaves like RealNameInputWatcher: each text change calls updateConfirmButtonState on the owning
 * dialog, and the before and after hooks do nothing.
 */
package realname;

import android.text.Editable;
import android.text.TextWatcher;

public final class RealNameInputWatcherCopy implements TextWatcher {
    public final RechargeTipsDialog owner;

    public RealNameInputWatcherCopy(RechargeTipsDialog rechargeTipsDialog) {
        owner = rechargeTipsDialog;
    }

    @Override
    public final void afterTextChanged(Editable s) { }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * The update runs from onTextChanged, before afterTextChanged.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { owner.updateConfirmButtonState(); }
}
