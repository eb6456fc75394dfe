/*
 * Binds the friend-invite row. bind requires five child views under a ConstraintLayout root but
 * keeps only tv_add_friend, exposed as addFriendText next to the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class FriendInviteItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public FriendInviteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAddFriend) {
        this.rootView = rootView;
        this.addFriendText = tvAddFriend;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final TextView addFriendText;

    /**
     * The background, game icon, game name and stranger-hint views are checked only for presence.
     * If any is missing, the exception names it, even though the binding never hands it out. For
     * example, a layout lacking iv_bg fails on the first lookup and none of the others is tried.
     */
    @NonNull
    public static FriendInviteItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.iv_game_icon;
                ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivGameIcon != null) {
                    id = R.id.tv_add_friend;
                    TextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
                    if (tvAddFriend != null) {
                        id = R.id.tv_game_name;
                        TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
                        if (tvGameName != null) {
                            id = R.id.tv_stranger_hint;
                            TextView tvStrangerHint = ViewBindings.findChildViewById(rootView, id);
                            if (tvStrangerHint != null) {
                                return new FriendInviteItemBinding((ConstraintLayout) rootView,
                                        tvAddFriend);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; id still holds the failing ID for the
            // message.
            break missingId;
        }
        // getResourceName converts the ID to package:type/entry text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
