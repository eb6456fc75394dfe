/*
 * Binds a layout whose root is a ConstraintLayout holding one required TextView with id tv_desc.
 * The static bind looks up that child and throws a NullPointerException naming the id if it is
 * absent. Otherwise it wraps the root and the child in an instance whose getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class DescriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descText;

    public DescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.descText = tvDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptionBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            // id is set before the lookup so that, if tv_desc is missing, the code after the block
            // reads it and the message names tv_desc.
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            return new DescriptionBinding((ConstraintLayout) rootView, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
