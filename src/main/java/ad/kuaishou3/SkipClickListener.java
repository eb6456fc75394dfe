package ad.kuaishou3;

import android.view.View;

import tellefen.AdSkipRunnableSplash;

import installation.MainThreadRunner;

/**
 * 跳过点击监听
 */
public final class SkipClickListener implements View.OnClickListener {

    public final KuaishouNativeToSplashAdapter nativeAdapter;

    public SkipClickListener(KuaishouNativeToSplashAdapter nativeAdapter) {
        this.nativeAdapter = nativeAdapter;
    }

    @Override
    public void onClick(View v) {
        // Tapping the countdown view skips through AdSkipRunnableSplash, posted to the main thread
        // rather than run inline.
        AdSkipRunnableSplash runnable = new AdSkipRunnableSplash(nativeAdapter);
        MainThreadRunner.post(runnable);
    }
}
