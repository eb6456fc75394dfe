/*
 * Glide target that sets a loaded drawable as the background of the author card's root view.
 */
package app.share;

import android.graphics.drawable.Drawable;

import app.viewbinding.GameAuthorCardBinding;

public final class ItemBackgroundTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final GameAuthorCardBinding binding;

    public ItemBackgroundTarget(GameAuthorCardBinding binding) {
        this.binding = binding;
    }

    /**
     * Clearing leaves the root background as it is, since nothing is reset here.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Drawable obj, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) obj;
        binding.getRoot().setBackground(drawable);
    }
}
