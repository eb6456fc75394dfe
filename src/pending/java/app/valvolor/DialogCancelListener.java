package app.valvolor;

import android.content.DialogInterface;

/**
 * Cancel handler with no other effect; it does not dismiss anything itself.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	@Override
    public final void onCancel(DialogInterface dialogInterface) {
		// Only reads the companion, which makes sure EventBusMetrics is initialized.
		EventBusMetrics.Companion companion = EventBusMetrics.KV;
	}
}
