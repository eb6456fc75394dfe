/*
 * Logs a long-pressed view's width, height and height-to-width ratio under the Share-BigBitmap
 * tag, then consumes the press.
 */
package app.share;

import android.view.View;
import timber.log.Timber;

public final class BigBitmapLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        Timber.Forest logger = Timber.Forest;
        logger.tag("Share-BigBitmap");
        int width = view.getWidth();
        int height = view.getHeight();
        // This is float division, so a zero width yields Infinity or NaN in the log rather than an
        // exception.
        float radio = (float) view.getHeight() / view.getWidth();
        StringBuilder message = new StringBuilder("get imageview size-> width:").append(width).append(" height:").append(height).append(" radio:");
        message.append(radio);
        logger.d(message.toString());
        return true;
    }
}
