/*
 * Text watcher that asks its recharge tips dialog to recompute its confirm button state whenever
 * the watched text changes.
 */
package realname;

import android.text.Editable;
import android.text.TextWatcher;

public final class RealNameInputWatcher implements TextWatcher {
    public final RechargeTipsDialog owner;

    public RealNameInputWatcher(RechargeTipsDialog rechargeTipsDialog) {
        owner = rechargeTipsDialog;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Implementation empty
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Implementation empty
    }

    /**
     * Fires while the change is in progress, before afterTextChanged. The update runs on every
     * keystroke, paste or deletion.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Call the updateConfirmButtonState method with the owner instance
        owner.updateConfirmButtonState();
    }
}
