/*
 * Glide target that sets a loaded drawable as the background of the game detail container.
 */
package app.share;

import android.graphics.drawable.Drawable;

import app.viewbinding.GameDetailBinding;

public final class DialogBackgroundTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final GameDetailBinding binding;

    public DialogBackgroundTarget(GameDetailBinding binding) {
        this.binding = binding;
    }

    /**
     * Nothing is done on clear, so the last drawable stays set as the container background.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Drawable obj, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) obj;
        binding.container.setBackground(drawable);
    }
}
