package app.valvolor;

import android.content.DialogInterface;

/**
 * Cancel handler with no other effect; it does not dismiss anything itself.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	@Override
    public final void onCancel(DialogInterface dialogInterface) {
		// Only reads the companion, which makes sure ValvoLorDialog is initialized.
		ValvoLorDialog.Companion companion = ValvoLorDialog.Companion;
	}
}
