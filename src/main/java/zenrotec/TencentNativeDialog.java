/*
 * Full-screen dialog that hosts a native ad as an interstitial. Its content is the view the ad's
 * createAdView builds when the dialog is created. Back presses and outside touches cannot cancel
 * it, so the close image is the way out, and it reports a close before dismissing.
 */
package zenrotec;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meta.ad.baseadapter.tencent.R;

import adlog.Logger2;

public final class TencentNativeDialog extends Dialog {
    public final Context context;
    public final TencentNativeToInterstitialAd adData;

    public TencentNativeDialog(@NonNull Context context, TencentNativeToInterstitialAd adData) {
        super(context, R.style.meta_tencent_native_dialog);
        this.context = context;
        this.adData = adData;
    }

    @Override
    public final void dismiss() {
        Logger2.logDebug("TencntNative Dialog", "dismiss");
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(adData.createAdView(context));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View.OnClickListener dismissClick = v -> {
            adData.reportClose();
            this.dismiss();
        };
        // closeImageRef is weak and was just refreshed by the createAdView call above, so the
        // listener goes on the close image inside this dialog; if the view is gone, no listener is
        // set.
        if (adData.closeImageRef != null && adData.closeImageRef.get() != null) {
            adData.closeImageRef.get().setOnClickListener(dismissClick);
        }
    }
}
