package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R$id;

/**
 * Binds a FrameLayout root holding two text views, both of which must be present.
 */
public final class NormalSelectedTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvNormal;

    @NonNull
    public final TextView tvSelected;

    public NormalSelectedTextBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNormal,
            @NonNull TextView tvSelected) {
        this.rootView = rootView;
        this.tvNormal = tvNormal;
        this.tvSelected = tvSelected;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalSelectedTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R$id.tv_normal;
            TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvNormal == null) {
                break missingId;
            }

            // If tv_normal is missing, tv_selected is never looked up, so only the first absent ID
            // appears in the message.
            id = R$id.tv_selected;
            TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvSelected == null) {
                break missingId;
            }

            // The root type goes unchecked until here; a root that is not a FrameLayout throws
            // ClassCastException.
            return new NormalSelectedTextBinding((FrameLayout) rootView, tvNormal, tvSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
