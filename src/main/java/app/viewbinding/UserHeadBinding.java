/*
 * Binds a ConstraintLayout-rooted layout with a shapeable image view and two text views. bind
 * requires four ids in order, including a second ShapeableImageView that must exist but is not
 * kept. It stores the other three views together with the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

/** View binding for user head. */
public final class UserHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView ivUserHead;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final TextView tvUserName;

    /**
     * tvGameName and tvUserName are both TextView, so swapping those arguments compiles; bind
     * passes the tv_game_name view first.
     */
    public UserHeadBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ShapeableImageView ivUserHead, @NonNull final TextView tvGameName,
            @NonNull final TextView tvUserName) {
        this.root = rootView;
        this.ivUserHead = ivUserHead;
        this.tvGameName = tvGameName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static UserHeadBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.iv_user_head;
            final ShapeableImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserHead != null) {
                // iv_user_head_online only gates success: if it is absent bind throws, yet the
                // view found here is dropped.
                id = R.id.iv_user_head_online;
                final ShapeableImageView ivUserHeadOnline = ViewBindings.findChildViewById(rootView, id);
                if (ivUserHeadOnline != null) {
                    id = R.id.tv_game_name;
                    final TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
                    if (tvGameName != null) {
                        id = R.id.tv_user_name;
                        final TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                        if (tvUserName != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new UserHeadBinding((ConstraintLayout) rootView, ivUserHead,
                                    tvGameName, tvUserName);
                        }
                    }
                }
            }
        }
        // Example: a root containing iv_user_head but not iv_user_head_online fails here with
        // R.id.iv_user_head_online in id, before tv_game_name is searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
