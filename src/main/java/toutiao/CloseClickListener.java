/*
 * Handles a click on the interstitial dialog's close image. It dismisses the dialog, then forwards
 * the close to the dialog's NativeInteractionListener when one is set.
 */
package toutiao;

import adlog.Logger2;
import android.view.View;

// 定义一个View.OnClickListener接口的实现类，用于处理插页广告的关闭按钮点击事件
public final class CloseClickListener implements View.OnClickListener {
    public final InterstitialDialog dialog;

    public CloseClickListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override // 定义一个View.OnClickListener接口的实现方法
    public final void onClick(View view) {
        Logger2.logDebug("TTNativeAdDialog", "callAdClose");
        InterstitialDialog interstitialVar = dialog;
        interstitialVar.dismiss();

        // 如果插页广告的交互监听器不为空
        ToutiaoNativeAdLoader.NativeInteractionListener nativeInteractionListener = interstitialVar.listener;
        if (nativeInteractionListener != null) {
            nativeInteractionListener.onAdClose();
        }
    }
}
