/*
 * Binds a MotionLayout-rooted video player layout and keeps twelve child views, among them the
 * player container, a back button, several image controls, the StyledPlayerView, a seek bar, two
 * text views and two mask views. bind runs fifteen lookups in a fixed order.
 * cl_uncontrollable_elements, cl_view and iv_cover must be found but are not stored. The first
 * missing id ends the chain with a NullPointerException carrying its resource name. Only a
 * complete chain reaches the MotionLayout cast and the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.meta.box.R;
import com.meta.box.ui.view.SeekFirstSeekBar;

public final class VideoPlayerBinding2 implements ViewBinding {
    /**
     * Typed as MotionLayout, so callers of getRoot receive only a View, while code holding the
     * binding can drive the layout's transitions directly through this field.
     */
    @NonNull
    public final MotionLayout rootView;

    @NonNull
    public final FrameLayout flPlayerContainer;

    @NonNull
    public final AppCompatImageButton ibBack;

    @NonNull
    public final AppCompatImageView ivBigPausedButton;

    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final ImageView ivMute;

    @NonNull
    public final ImageView ivPlay;

    /**
     * The binding only locates this StyledPlayerView; attaching an ExoPlayer instance to it
     * through setPlayer is left to the code that uses the binding.
     */
    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final SeekFirstSeekBar sbProgressBar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final View vBottomMask;

    @NonNull
    public final View vTopMask;

    /**
     * Parameters follow the field order. The three views that bind checks but does not keep have
     * no parameter here.
     */
    public VideoPlayerBinding2(@NonNull MotionLayout rootView,
            @NonNull FrameLayout flPlayerContainer, @NonNull AppCompatImageButton ibBack,
            @NonNull AppCompatImageView ivBigPausedButton, @NonNull ImageView ivFullScreen,
            @NonNull ImageView ivMute, @NonNull ImageView ivPlay,
            @NonNull StyledPlayerView playerView, @NonNull SeekFirstSeekBar sbProgressBar,
            @NonNull TextView tvDuration, @NonNull TextView tvProgress, @NonNull View vBottomMask,
            @NonNull View vTopMask) {
        this.rootView = rootView;
        this.flPlayerContainer = flPlayerContainer;
        this.ibBack = ibBack;
        this.ivBigPausedButton = ivBigPausedButton;
        this.ivFullScreen = ivFullScreen;
        this.ivMute = ivMute;
        this.ivPlay = ivPlay;
        this.playerView = playerView;
        this.sbProgressBar = sbProgressBar;
        this.tvDuration = tvDuration;
        this.tvProgress = tvProgress;
        this.vBottomMask = vBottomMask;
        this.vTopMask = vTopMask;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the MotionLayout upcast to View, unlike CreatingBinding's getRoot, which keeps
        // the narrower ConstraintLayout return type.
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerBinding2 bind(@NonNull View rootView) {
        // id is overwritten before each lookup so that, on any null result, it names the view that
        // was missing.
        int id;
        missingId: {
            // The two ConstraintLayout lookups come first, so a layout lacking either reports
            // cl_uncontrollable_elements or cl_view even if every stored view is present.
            id = R.id.cl_uncontrollable_elements;
            // Neither clUncontrollableElements nor clView is used after its null check; they only
            // make bind fail when absent.
            ConstraintLayout clUncontrollableElements = ViewBindings.findChildViewById(rootView, id);
            if (clUncontrollableElements != null) {
                id = R.id.cl_view;
                ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
                if (clView != null) {
                    id = R.id.fl_player_container;
                    FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
                    if (flPlayerContainer != null) {
                        id = R.id.ib_back;
                        AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
                        if (ibBack != null) {
                            id = R.id.iv_big_paused_button;
                            AppCompatImageView ivBigPausedButton = ViewBindings.findChildViewById(rootView, id);
                            if (ivBigPausedButton != null) {
                                // iv_cover is checked between ivBigPausedButton and ivFullScreen
                                // but, like the two containers, is never stored.
                                id = R.id.iv_cover;
                                ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                                if (ivCover != null) {
                                    id = R.id.iv_full_screen;
                                    ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
                                    if (ivFullScreen != null) {
                                        id = R.id.iv_mute;
                                        ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
                                        if (ivMute != null) {
                                            id = R.id.iv_play;
                                            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
                                            if (ivPlay != null) {
                                                id = R.id.playerView;
                                                // findChildViewById is generic, so a child under
                                                // R.id.playerView whose class is not
                                                // StyledPlayerView throws ClassCastException here
                                                // instead of being reported as missing.
                                                StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
                                                if (playerView != null) {
                                                    id = R.id.sb_progress_bar;
                                                    // The child must be a SeekFirstSeekBar, not just any
                                                    // SeekBar, for this assignment to succeed.
                                                    SeekFirstSeekBar sbProgressBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (sbProgressBar != null) {
                                                        id = R.id.tv_duration;
                                                        TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDuration != null) {
                                                            id = R.id.tv_progress;
                                                            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvProgress != null) {
                                                                id = R.id.v_bottom_mask;
                                                                View vBottomMask = ViewBindings.findChildViewById(rootView, id);
                                                                if (vBottomMask != null) {
                                                                    id = R.id.v_top_mask;
                                                                    View vTopMask = ViewBindings.findChildViewById(rootView, id);
                                                                    if (vTopMask != null) {
                                                                        // Reached only when all fifteen lookups succeeded. A
                                                                        // root that is not a MotionLayout throws
                                                                        // ClassCastException on this cast.
                                                                        return new VideoPlayerBinding2((MotionLayout) rootView, flPlayerContainer,
                                                                                ibBack, ivBigPausedButton, ivFullScreen, ivMute, ivPlay,
                                                                                playerView, sbProgressBar, tvDuration, tvProgress, vBottomMask,
                                                                                vTopMask);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_duration is absent, id was last set to R.id.tv_duration, so the
        // message names that resource, and tv_progress, v_bottom_mask and v_top_mask are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
