/*
 * Binds an invite dialog layout whose root ConstraintLayout is also exposed as container,
 * alongside an avatar, name and playing texts, add and cancel views, and a background view. bind
 * casts the root first, then resolves the six child ids in order. It throws with the resource name
 * of the first missing id, or returns a binding with every field final.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class InviteDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, because bind fills both from the root it is given.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlaying;

    @NonNull
    public final View vBg;

    public InviteDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivAvatar,
            @NonNull TextView tvAdd, @NonNull TextView tvCancel, @NonNull TextView tvName,
            @NonNull TextView tvPlaying, @NonNull View vBg) {
        this.rootView = rootView;
        this.container = container;
        this.ivAvatar = ivAvatar;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvPlaying = tvPlaying;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Callers inflate the dialog layout themselves and pass its root here. For example, a missing
     * tvPlaying yields a message ending in ":id/tvPlaying".
     */
    @NonNull
    public static InviteDialogBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if that view is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException immediately, before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPlaying;
            TextView tvPlaying = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaying == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // rootView is passed for both the root and container, which makes them one view.
            return new InviteDialogBinding((ConstraintLayout) rootView, container, ivAvatar, tvAdd,
                    tvCancel, tvName, tvPlaying, vBg);
        }
        // Reached only through a break, with id naming the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
