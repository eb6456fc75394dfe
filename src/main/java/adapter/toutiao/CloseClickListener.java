/*
 * Handles a click on the countdown view of a ToutiaoNativeAd by posting an AdSkipRunnableSplash
 * for that ad through MainThreadRunner.
 */
package adapter.toutiao;

import android.view.View;

import tellefen.AdSkipRunnableSplash;
import installation.MainThreadRunner;

public final class CloseClickListener implements View.OnClickListener {
    public final ToutiaoNativeAd owner;

    public CloseClickListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //点击关闭立即回调关闭事件
        MainThreadRunner.run(new AdSkipRunnableSplash(owner));
    }
}
