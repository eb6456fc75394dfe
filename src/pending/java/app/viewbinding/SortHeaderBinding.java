package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R$id;

/**
 * Binding for a sort header with a single text child under the tvSort id.
 */
public final class SortHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView sortText;

    public SortHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView sortText) {
        this.rootView = rootView;
        this.sortText = sortText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SortHeaderBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, the only id this block can report is tvSort.
        missingId: {
            id = R$id.tvSort;
            TextView sortText = ViewBindings.findChildViewById(rootView, id);
            if (sortText == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout.
            return new SortHeaderBinding((RelativeLayout) rootView, sortText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
