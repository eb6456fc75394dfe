/*
 * Binds a layout whose ConstraintLayout root contains a single required TextView with ID
 * look_circle. bind throws a NullPointerException naming that ID if it is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class LookCircleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView lookCircle;

    public LookCircleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.lookCircle = textView;
    }

    @NonNull
    public static LookCircleBinding bind(@NonNull View view) {
        int id = R.id.look_circle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The view passed to bind must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LookCircleBinding((ConstraintLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
