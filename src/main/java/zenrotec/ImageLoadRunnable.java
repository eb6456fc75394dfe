/*
 * Runs after a native video ad finishes: it reveals the given image view and loads the ad's image
 * URL into it through the owner's Glide request manager, with a placeholder. It does nothing when
 * the manager or the view is null.
 */
package zenrotec;

import android.view.View;
import android.widget.ImageView;

import com.meta.ad.baseadapter.tencent.R;

public final class ImageLoadRunnable implements Runnable {

    public final TencentNativeToInterstitialAd adData;
    public final ImageView imageView;

    public ImageLoadRunnable(TencentNativeToInterstitialAd adData, ImageView imageView) {
        this.adData = adData;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        if (adData.requestManager != null && imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            adData.requestManager.load(adData.adData.getImgUrl())
                    .placeholder(R.drawable.placeholder_corner_8).into(imageView);
        }
    }
}
