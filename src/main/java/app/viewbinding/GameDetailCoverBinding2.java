/*
 * Binds a ConstraintLayout-rooted cover view that holds two FrameLayout wrappers, a
 * GameDetailCoverVideoPlayerControllerView and two cover images. bind resolves the five children
 * in a fixed order and returns a binding over the root once all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the same root that bind cast
 * and stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView;

public final class GameDetailCoverBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout horizontalWrapper;

    @NonNull
    public final FrameLayout verticalWrapper;

    @NonNull
    public final GameDetailCoverVideoPlayerControllerView controllerView;

    @NonNull
    public final ImageView horizontalCover;

    @NonNull
    public final ImageView verticalCover;


    /**
     * Stores the given views as they are; bind supplies views that were all looked up under the
     * same rootView.
     */
    public GameDetailCoverBinding2(@NonNull ConstraintLayout rootLayout,
                                   @NonNull FrameLayout horizontalWrapper,
                                   @NonNull FrameLayout verticalWrapper,
                                   @NonNull GameDetailCoverVideoPlayerControllerView controllerView,
                                   @NonNull ImageView horizontalCover,
                                   @NonNull ImageView verticalCover) {
        this.rootLayout = rootLayout;
        this.horizontalWrapper = horizontalWrapper;
        this.verticalWrapper = verticalWrapper;
        this.controllerView = controllerView;
        this.horizontalCover = horizontalCover;
        this.verticalCover = verticalCover;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GameDetailCoverBinding2 bind (@NonNull View rootView) {

        // Last id attempted; it is used only to build the failure message.
        int id;

        missingId:
        {
            id = R.id.fl_wrapper_horizontal;
            FrameLayout horizontalWrapper = ViewBindings.findChildViewById(rootView, id);
            if (horizontalWrapper == null) {
                break missingId;
            }

            id = R.id.fl_wrapper_vertical;
            FrameLayout verticalWrapper = ViewBindings.findChildViewById(rootView, id);
            if (verticalWrapper == null) {
                break missingId;
            }

            id = R.id.game_controller_view;
            // The generic lookup casts to the custom controller type here, so the layout must
            // declare this id with that class or a subclass, or the assignment throws
            // ClassCastException.
            GameDetailCoverVideoPlayerControllerView controllerView = ViewBindings.findChildViewById(rootView, id);
            if (controllerView == null) {
                break missingId;
            }

            id = R.id.iv_game_detail_cover_horizontal;
            ImageView horizontalCover = ViewBindings.findChildViewById(rootView, id);
            if (horizontalCover == null) {
                break missingId;
            }

            id = R.id.iv_game_detail_cover_vertical;
            ImageView verticalCover = ViewBindings.findChildViewById(rootView, id);
            if (verticalCover == null) {
                break missingId;
            }

            // Casting rootView requires a ConstraintLayout root; any other root type fails with
            // ClassCastException even when all five children exist.
            return new GameDetailCoverBinding2((ConstraintLayout) rootView,
                    horizontalWrapper, verticalWrapper, controllerView, horizontalCover, verticalCover);
        }

        // Only reached by a break, since every successful path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }


}
