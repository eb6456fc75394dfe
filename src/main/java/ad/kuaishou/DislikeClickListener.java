/*
 * Click handler for the dialog's close image. It logs the click, dismisses the dialog, then tells
 * the dialog's interaction listener that the ad closed.
 */
package ad.kuaishou;

import android.view.View;

import adlog.Logger2;

public final class DislikeClickListener implements View.OnClickListener {

    private static final String TAG = "TTNativeAdDialog";

    public final NativeInsertDialog dialog;

    public DislikeClickListener(NativeInsertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Logger2.logDebug(TAG, "dislike click", view);
        dialog.dismiss();
        // The dialog's listener may be null; in that case the dialog just closes with no close
        // report.
        if (dialog.listener != null) {
            dialog.listener.onAdClose();
        }
    }
}
