/*
 * Binds a layout with a FrameLayout root and keeps only the container found by R.id.ll, stored as
 * tabLayout. bind also requires the tvDefault, tvHottest and tvNewest children to exist, and
 * throws with the resource name of the first id it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SortTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Holds the view with id R.id.ll, which bind looks up and stores under this field name.
     */
    @NonNull
    public final LinearLayout tabLayout;

    public SortTabBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SortTabBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ll;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // These three TextView lookups only gate success: each must be present, and none of
            // them is passed to the constructor.
            id = R.id.tvDefault;
            TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            id = R.id.tvHottest;
            TextView tvHottest = ViewBindings.findChildViewById(rootView, id);
            if (tvHottest == null) {
                break missingId;
            }

            id = R.id.tvNewest;
            TextView tvNewest = ViewBindings.findChildViewById(rootView, id);
            if (tvNewest == null) {
                break missingId;
            }

            return new SortTabBinding((FrameLayout) rootView, tabLayout);
        }
        // For example, with ll present and tvHottest missing, id is R.id.tvHottest here and the
        // message ends with its package:id/tvHottest name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
