/*
 * Binds a user card. bind looks up the avatar, a bottom Space, the apply, description and name
 * texts, and two plain background and disable views, keeping all but the Space. Lookups stop at
 * the first missing child, and bind throws a NullPointerException naming it. Otherwise the
 * ConstraintLayout root and the six kept children go into the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class UserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the child with ID ivAvatar.
     */
    @NonNull
    public final ImageView avatar;
    /**
     * Filled from the child with ID tvApply.
     */
    @NonNull
    public final TextView applyText;
    @NonNull
    public final TextView tvDesc;
    /**
     * Filled from the child with ID tvName.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View vBg;
    @NonNull
    public final View vDisable;

    /**
     * The three TextViews are positional: apply, description, then name. The two plain Views
     * follow as background, then disable.
     */
    public UserCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view, @NonNull View view2) {
        this.rootLayout = constraintLayout;
        this.avatar = imageView;
        this.applyText = textView;
        this.tvDesc = textView2;
        this.nameText = textView3;
        this.vBg = view;
        this.vDisable = view2;
    }

    @NonNull
    public static UserCardBinding bind(@NonNull View view) {
        String resourceName;
        View backgroundView;
        int id = R.id.ivAvatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The Space is required for bind to succeed but is not stored in any field.
            id = R.id.spaceBottom;
            if (((Space) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.tvApply;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvDesc;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tvName;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        // Short-circuit evaluation means id becomes vBg only after the name text
                        // was found. A missing tvName is therefore reported as tvName, and a
                        // missing vBg as vBg, because the assignment happens inside the condition.
                        if (textView3 != null && (backgroundView = ViewBindings.findChildViewById(view, (id = R.id.vBg))) != null) {
                            id = R.id.vDisable;
                            // Looked up as a plain View, so any view type with ID vDisable
                            // satisfies it.
                            View disableView = ViewBindings.findChildViewById(view, id);
                            if (disableView != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new UserCardBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, backgroundView, disableView);
                            }
                        }
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
