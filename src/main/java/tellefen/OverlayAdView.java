/*
 * Abstract overlay ad with public state flags and a MultiAdLoader listener, shown on an activity
 * by subclasses. showOverlay does not call the listener directly; it hands a task to
 * MainThreadRunner.
 */
package tellefen;

import android.app.Activity;

import lorveno.AbsMetaAd;
import adsdk.MultiAdLoader;
import installation.MainThreadRunner;

public abstract class OverlayAdView extends AbsMetaAd {
    public boolean clicked;
    public boolean closeable;
    public boolean loaded;
    public boolean rewarded;
    public boolean shown;
    public MultiAdLoader.MultiAdListener skipCallback;
    public boolean skipped;

    public abstract void show(Activity activity);

    public final void showOverlay() {
        MainThreadRunner.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The listener is read when the task runs, so one set after showOverlay is still
                // used and a null one means no call; the task calls onReward.
                MultiAdLoader.MultiAdListener multiAdListener = OverlayAdView.this.skipCallback;
                if (multiAdListener != null) {
                    multiAdListener.onReward();
                }
            }
        });
    }
}
