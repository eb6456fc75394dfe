package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
/**
 * Binds a tab layout with a LinearLayout root. Only tab_title is kept.
 */
public final class FireTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tabTitle;

    public FireTabBinding(@NonNull LinearLayout linearLayout, @NonNull TextView tabTitle) {
        this.rootView = linearLayout;
        this.tabTitle = tabTitle;
    }

    @NonNull
    public static FireTabBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.img_fire;
        // Required by the layout, but not kept as a field
        if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
            // Reached only when img_fire exists, so a layout without img_fire fails before
            // tab_title is looked up.
            id = R.id.tab_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new FireTabBinding((LinearLayout) rootView, textView);
            }
        }
        // If both views are missing, img_fire is named because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
