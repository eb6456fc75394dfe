/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and a plain cover View. The root
 * cast happens before any lookup, so a wrong root type fails with ClassCastException even when
 * children are missing. bind then finds the two children and throws a NullPointerException naming
 * the first missing id.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class MenuMoreFeaturesBinding implements ViewBinding {
    /**
     * Same object as root whenever the binding is built by bind; only a direct constructor call
     * can give it a different view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvMenuMoreFeatures;

    @NonNull
    public final View vMenuMoreCover;

    public MenuMoreFeaturesBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView rvMenuMoreFeatures,
            @NonNull View vMenuMoreCover) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.rvMenuMoreFeatures = rvMenuMoreFeatures;
        this.vMenuMoreCover = vMenuMoreCover;
    }

    @NonNull
    public static MenuMoreFeaturesBinding bind(@NonNull View rootView) {
        // The root view is also exposed as the content layout.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.rv_menu_more_features;
            RecyclerView rvMenuMoreFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuMoreFeatures == null) {
                break missingId;
            }

            id = R.id.v_menu_more_cover;
            // Kept as a plain View, so any view class under this id is accepted.
            View vMenuMoreCover = ViewBindings.findChildViewById(rootView, id);
            if (vMenuMoreCover == null) {
                break missingId;
            }

            return new MenuMoreFeaturesBinding(contentLayout, contentLayout, rvMenuMoreFeatures,
                    vMenuMoreCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
