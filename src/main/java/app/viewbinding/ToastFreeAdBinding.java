/*
 * Binds a toast layout with an image and a message under a ConstraintLayout root. bind requires
 * both descendants, checks the image first, and throws NullPointerException naming the first one
 * missing before it casts the root.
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

public final class ToastFreeAdBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView message;

    /**
     * Stores the root and the message without checks. Only bind verifies that the views exist.
     */
    public ToastFreeAdBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView message) {
        this.rootLayout = rootLayout;
        this.message = message;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToastFreeAdBinding bind(@NonNull View view) {
        // A layout without this image fails bind, even if the message view is present.
        int iconId = R.id.ivToastFreeAd;
        ImageView icon = ViewBindings.findChildViewById(view, iconId);
        if (icon == null) {
            String missingId = view.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int messageId = R.id.tvMessage;
        TextView message = ViewBindings.findChildViewById(view, messageId);
        if (message == null) {
            String missingId = view.getResources().getResourceName(messageId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast follows both checks, so a root of another type throws ClassCastException
        // only after both views were found.
        return new ToastFreeAdBinding((ConstraintLayout) view, message);
    }
}
