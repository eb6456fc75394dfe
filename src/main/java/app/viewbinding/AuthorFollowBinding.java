/*
 * Holds typed references to the views of an author row with a follow control: an avatar, a
 * username, follow and unfollow labels, a progress image and the containers around them. bind
 * builds a binding from an existing view tree. It casts the root, looks up each child by id in a
 * fixed order, and either returns a fully populated binding or throws, naming the first id it
 * could not find. The fields are final and set once by the constructor, so a binding never changes
 * which views it points at; callers read them directly and use getRoot to hand the root back to a
 * container.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
public final class AuthorFollowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FrameLayout followLayout;

    @NonNull
    public final Layer userLayer;

    @NonNull
    public final ImageView progressBar;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView unfollowText;

    @NonNull
    public final TextView username;

    /**
     * Stores the references without checking them; only bind verifies that the views were found,
     * so a direct caller must pass real views.
     */
    public AuthorFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull FrameLayout followLayout,
            @NonNull Layer userLayer, @NonNull ImageView progressBar,
            @NonNull ShapeableImageView avatar, @NonNull TextView followText,
            @NonNull TextView unfollowText, @NonNull TextView username) {
        this.rootView = rootView;
        this.content = content;
        this.followLayout = followLayout;
        this.userLayer = userLayer;
        this.progressBar = progressBar;
        this.avatar = avatar;
        this.followText = followText;
        this.unfollowText = unfollowText;
        this.username = username;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorFollowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before its lookup, so when a break leaves this block, id still holds
        // the id that failed; for example, if followLayout is found but ly_user is not, id is
        // R.id.ly_user when control reaches the throw.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than with the missing-view exception.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.fl_author_follow;
            FrameLayout followLayout = ViewBindings.findChildViewById(rootView, id);
            if (followLayout == null) {
                break missingId;
            }

            id = R.id.ly_user;
            Layer userLayer = ViewBindings.findChildViewById(rootView, id);
            if (userLayer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.siv_author_avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tv_author_follow;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = R.id.tv_author_unfollow;
            TextView unfollowText = ViewBindings.findChildViewById(rootView, id);
            if (unfollowText == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            // content is passed twice because the root itself serves as the content layout.
            return new AuthorFollowBinding(content, content, followLayout,
                    userLayer, progressBar, avatar, followText, unfollowText, username);
        }
        // Reached only through a break; turns the failing id into its resource name so the message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
