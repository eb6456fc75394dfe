/*
 * Glide target that shows the loaded bitmap in the description image of the author card binding,
 * leaving failure and clearing to SimpleTarget's defaults.
 */
package app.share;

import android.graphics.Bitmap;

import app.viewbinding.GameAuthorCardBinding;

public final class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    public final GameAuthorCardBinding binding;

    public BitmapTarget(GameAuthorCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap resource = (Bitmap) obj;
        binding.descImage.setImageBitmap(resource);
    }
}
