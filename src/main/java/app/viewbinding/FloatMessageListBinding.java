/*
 * Wraps a RelativeLayout root and the single RecyclerView it must contain, found through bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FloatMessageListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvFloatMgsMessage;

    public FloatMessageListBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RecyclerView rvFloatMgsMessage) {
        this.rootView = rootView;
        this.rvFloatMgsMessage = rvFloatMgsMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatMessageListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With one lookup, the only failure bind reports is a missing rvFloatMgsMessage, named by
        // its resource name.
        missingId: {
            id = R.id.rvFloatMgsMessage;
            RecyclerView rvFloatMgsMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvFloatMgsMessage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other type makes this cast throw.
            return new FloatMessageListBinding((RelativeLayout) rootView, rvFloatMgsMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
