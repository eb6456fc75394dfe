/*
 * Typed holder for the video ad layout. bind looks up the mask image, the player view and the skip
 * text under a root view and wraps them together with that root, which must be a ConstraintLayout.
 * Callers reach the root through getRoot and the children through the public fields.
 */
package ad.ui;

import com.meta.box.ad.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class AdVideoLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView videoMask;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final TextView skipText;

    public AdVideoLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView videoMask, @NonNull StyledPlayerView playerView, @NonNull TextView skipText) {
        this.root = root;
        this.videoMask = videoMask;
        this.playerView = playerView;
        this.skipText = skipText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static AdVideoLayoutBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order and id always holds the one being searched, so the
        // first missing view is the one named in the exception; views after it are not looked up.
        int id = R.id.ivVideoMask;
        ImageView videoMask = ViewBindings.findChildViewById(rootView, id);
        if (videoMask != null) {
            id = R.id.playerView;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView != null) {
                id = R.id.tvSkip;
                TextView skipText = ViewBindings.findChildViewById(rootView, id);
                if (skipText != null) {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout,
                    // even when all three children exist.
                    return new AdVideoLayoutBinding((ConstraintLayout) rootView, videoMask, playerView, skipText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
