/*
 * Binds a ConstraintLayout root to its expandable description view and a plain text view. bind
 * looks up both children by id and returns a binding when both exist; otherwise it throws, naming
 * the first one missing. The root is cast only after both lookups succeed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.ExpandableTextView;

public final class ExpandableDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExpandableTextView descView;

    @NonNull
    public final TextView text;

    public ExpandableDescBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandableTextView descView, @NonNull TextView text) {
        this.rootView = rootView;
        this.descView = descView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableDescBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If ftv_desc is missing, the block is left with id still R.id.ftv_desc, so tv_text is
        // never searched for.
        missingId: {
            id = R.id.ftv_desc;
            ExpandableTextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast happens here, after both lookups, so a wrong root type surfaces as
            // ClassCastException only when both children were found.
            return new ExpandableDescBinding((ConstraintLayout) rootView, descView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
