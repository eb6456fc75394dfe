/*
 * Binds a tab made of two text views, one for the normal state and one for the selected state,
 * inside a FrameLayout root. bind finds both by id, throws naming the first one missing, and casts
 * the root only once both are found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class TabTextBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView normalText;

    @NonNull
    public final TextView selectedText;

    /**
     * Stores the root and both text views as given.
     */
    public TabTextBinding3(@NonNull FrameLayout rootView, @NonNull TextView normalText,
            @NonNull TextView selectedText) {
        this.rootView = rootView;
        this.normalText = normalText;
        this.selectedText = selectedText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextBinding3 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If tv_normal is missing, id stays R.id.tv_normal and tv_selected is not searched for.
        missingId: {
            id = R.id.tv_normal;
            TextView normalText = ViewBindings.findChildViewById(rootView, id);
            if (normalText == null) {
                break missingId;
            }

            id = R.id.tv_selected;
            TextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails with ClassCastException here, after both
            // lookups.
            return new TabTextBinding3((FrameLayout) rootView, normalText, selectedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
