/*
 * Turns an already inflated view tree whose root is a MotionLayout into a set of typed, non-null
 * references. The static bind method looks up each required child by id in a fixed order and hands
 * the results to the constructor. The first id that cannot be found ends the lookup and is
 * reported in a NullPointerException. Callers then use the returned object's fields and getRoot
 * instead of repeating findViewById calls.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.MetaShapeImageView;

/**
 * Each field is final and is assigned once in the constructor.
 */
public final class AvatarChangeBinding implements ViewBinding {
    @NonNull
    public final MotionLayout root;

    @NonNull
    public final ConstraintLayout action;

    @NonNull
    public final ImageView close;

    @NonNull
    public final MetaShapeImageView image;

    /**
     * The same MotionLayout object as root, because bind fills both from the one rootView, so
     * changes made through either field affect the same view.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView tvChangeAvatar;

    @NonNull
    public final TextView tvCustomAvatar;

    @NonNull
    public final TextView tvSaveAvatar;

    @NonNull
    public final View viewChangeAvatarLine;

    @NonNull
    public final View viewCustomAvatarLine;

    public AvatarChangeBinding(@NonNull final MotionLayout rootView,
            @NonNull final ConstraintLayout action, @NonNull final ImageView close,
            @NonNull final MetaShapeImageView image, @NonNull final MotionLayout motionLayout,
            @NonNull final TextView tvChangeAvatar, @NonNull final TextView tvCustomAvatar,
            @NonNull final TextView tvSaveAvatar, @NonNull final View viewChangeAvatarLine,
            @NonNull final View viewCustomAvatarLine) {
        this.root = rootView;
        this.action = action;
        this.close = close;
        this.image = image;
        this.motionLayout = motionLayout;
        this.tvChangeAvatar = tvChangeAvatar;
        this.tvCustomAvatar = tvCustomAvatar;
        this.tvSaveAvatar = tvSaveAvatar;
        this.viewChangeAvatarLine = viewChangeAvatarLine;
        this.viewCustomAvatarLine = viewCustomAvatarLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static AvatarChangeBinding bind(@NonNull final View rootView) {
        // Holds the id currently being looked up, so that when a lookup fails it still names the
        // missing view for the error message below.
        int id;
        missingId: {
            id = R.id.action;
            final ConstraintLayout action = ViewBindings.findChildViewById(rootView, id);
            if (action != null) {
                // The background view must be present for bind to succeed, but it is not passed to
                // the constructor and has no field.
                id = R.id.background;
                final ImageView background = ViewBindings.findChildViewById(rootView, id);
                if (background != null) {
                    id = R.id.close;
                    final ImageView close = ViewBindings.findChildViewById(rootView, id);
                    if (close != null) {
                        id = R.id.image;
                        final MetaShapeImageView image = ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            // No lookup happens here: the root itself becomes the motionLayout
                            // field, and the cast throws ClassCastException if the root is not a
                            // MotionLayout.
                            final MotionLayout motionLayout = (MotionLayout) rootView;
                            id = R.id.tv_change_avatar;
                            final TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
                            if (tvChangeAvatar != null) {
                                id = R.id.tv_custom_avatar;
                                final TextView tvCustomAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (tvCustomAvatar != null) {
                                    id = R.id.tv_save_avatar;
                                    final TextView tvSaveAvatar = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSaveAvatar != null) {
                                        id = R.id.view_change_avatar_line;
                                        final View viewChangeAvatarLine = ViewBindings.findChildViewById(rootView, id);
                                        if (viewChangeAvatarLine != null) {
                                            id = R.id.view_custom_avatar_line;
                                            final View viewCustomAvatarLine = ViewBindings.findChildViewById(rootView, id);
                                            if (viewCustomAvatarLine != null) {
                                                return new AvatarChangeBinding((MotionLayout) rootView,
                                                        action, close, image, motionLayout,
                                                        tvChangeAvatar, tvCustomAvatar,
                                                        tvSaveAvatar, viewChangeAvatarLine,
                                                        viewCustomAvatarLine);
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
        // Reached only when a lookup returned null. For example, if action, background and close
        // are found but image is not, id still equals R.id.image, so the message ends with the
        // resource name in the form package:id/image.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
