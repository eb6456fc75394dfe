/*
 * Binds a game card layout under a ConstraintLayout root: a cover image, the game name, a status
 * label, a cloud label and a gradient overlay. bind checks the listed ids one by one in a fixed
 * order. Only when every one is present does it build the binding; at the first absent id it
 * throws a NullPointerException carrying that id's resource name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class GameCardBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView cloudText;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View gradientView;

    /**
     * Stores the references as given; bind is the path that guarantees they are non-null.
     */
    public GameCardBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull TextView cloudText, @NonNull TextView gameName, @NonNull TextView statusText,
            @NonNull View gradientView) {
        this.rootView = rootView;
        this.image = image;
        this.cloudText = cloudText;
        this.gameName = gameName;
        this.statusText = statusText;
        this.gradientView = gradientView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardBinding3 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Cast before the lookups, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any missing-view check.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            // Lookups run in this order, so when several views are absent the message names the
            // earliest in the sequence; for example, cv is reported before iv.
            id = R.id.cv;
            CardView cv = ViewBindings.findChildViewById(rootView, id);
            if (cv == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tvCloud;
            TextView cloudText = ViewBindings.findChildViewById(rootView, id);
            if (cloudText == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.vGradient;
            // The gradient overlay is held as a plain View, so its concrete type is not
            // constrained.
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view.
            return new GameCardBinding3(constraintLayout, image, cloudText, gameName,
                    statusText, gradientView);
        }
        // Only a break lands here, and id then holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
