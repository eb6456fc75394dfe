/*
 * Binds a tab whose ConstraintLayout root contains one text view. bind requires a descendant with
 * the tab-text ID, throws NullPointerException naming that resource if it is absent, and then
 * casts the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TabTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tabText;

    public TabTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView tabText) {
        this.rootLayout = rootLayout;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabTextBinding2 bind(@NonNull View view) {
        int textId = R.id.tabTextView;
        TextView tabText = ViewBindings.findChildViewById(view, textId);
        if (tabText == null) {
            String missingId = view.getResources().getResourceName(textId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Only descendants are searched, so a root that itself carries the tab-text ID would not
        // satisfy the lookup.
        return new TabTextBinding2((ConstraintLayout) view, tabText);
    }
}
