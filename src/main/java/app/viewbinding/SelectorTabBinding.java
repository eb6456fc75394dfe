/*
 * Binds a tab whose FrameLayout root holds two text views, one with the normal ID and one with the
 * selected ID. bind requires both, checks the normal one first, and throws NullPointerException
 * naming the first missing resource.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SelectorTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView normalText;

    @NonNull
    public final TextView selectedText;

    /**
     * Stores both text views without checks. The annotations state the rule, but nothing enforces
     * it outside bind.
     */
    public SelectorTabBinding(@NonNull FrameLayout rootLayout,
                              @NonNull TextView normalText,
                              @NonNull TextView selectedText) {
        this.rootLayout = rootLayout;
        this.normalText = normalText;
        this.selectedText = selectedText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SelectorTabBinding bind(@NonNull View view) {
        int normalId = R.id.tv_normal;
        TextView normal = ViewBindings.findChildViewById(view, normalId);
        if (normal == null) {
            String missingId = view.getResources().getResourceName(normalId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        int selectedId = R.id.tv_selected;
        TextView selected = ViewBindings.findChildViewById(view, selectedId);
        if (selected == null) {
            String missingId = view.getResources().getResourceName(selectedId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Casting the root is the last step, so a root that is not a FrameLayout throws
        // ClassCastException even after both texts were found.
        return new SelectorTabBinding((FrameLayout) view, normal, selected);
    }
}
