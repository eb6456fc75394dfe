/*
 * Glide target that shows the loaded drawable and then sets the ImageView's height so the image
 * keeps its intrinsic aspect ratio at the view's width. If the view has not been measured yet, the
 * layout-params width is used instead.
 */
package app.util6;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import timber.log.Timber;

public final class AspectImageTarget extends ImageViewTarget<Drawable> {
    @Override
    public final void setResource(Drawable resource) {
        if (resource != null) {
            ImageView imageView = (ImageView) view;
            imageView.setImageDrawable(resource);
            int intrinsicWidth = resource.getIntrinsicWidth();
            int intrinsicHeight = resource.getIntrinsicHeight();

            Timber.i("intrinsicWidth=" + intrinsicWidth + ", intrinsicHeight=" + intrinsicHeight);
            int viewWidth = imageView.getWidth();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (viewWidth <= 0) {
                viewWidth = params.width;
            }

            // The 0.2 factors cancel, so the ratio is viewWidth / intrinsicWidth; for example, a
            // 1080-wide view and a 540x300 drawable give a ratio of 2 and a height of 600.
            float ratio = (float) (viewWidth * 0.2) / (float) (intrinsicWidth * 0.2);
            int adjustHeight = (int) ((float) intrinsicHeight * ratio);
            params.height = adjustHeight;
            imageView.setLayoutParams(params);
        }
    }

    public AspectImageTarget(ImageView view) {
        super(view);
    }
}
