/*
 * Binds a ConstraintLayout that contains two included sub-layouts plus a frame, a text view and a
 * divider line. For each include, bind first finds the include's root by ID, then hands that root
 * to the nested binding's own bind. As a result, the fields includePgc and includeUgc hold whole
 * child bindings rather than views. tvOpen must be present but is not stored. Lookups stop at the
 * first absent ID, and the nested bind calls run in the middle of that order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class IncludeTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flInclude;

    /**
     * A nested binding for the include_pgc subtree; its views are reached through this object's
     * fields, not through this class.
     */
    @NonNull
    public final MultiGameItemBinding includePgc;

    @NonNull
    public final TalvoDorInfoBinding includeUgc;

    @NonNull
    public final View vLine;

    public IncludeTabsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flInclude,
            @NonNull MultiGameItemBinding includePgc, @NonNull TalvoDorInfoBinding includeUgc,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.flInclude = flInclude;
        this.includePgc = includePgc;
        this.includeUgc = includeUgc;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTabsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.flInclude;
            FrameLayout flInclude = ViewBindings.findChildViewById(rootView, id);
            if (flInclude == null) {
                break missingId;
            }

            id = R.id.include_pgc;
            View includePgc = ViewBindings.findChildViewById(rootView, id);
            if (includePgc == null) {
                break missingId;
            }
            // Runs only after include_pgc was found. Any exception thrown inside
            // MultiGameItemBinding.bind leaves this method directly, without passing through the
            // missingId path below.
            MultiGameItemBinding binding_includePgc = MultiGameItemBinding.bind(includePgc);

            id = R.id.include_ugc;
            View includeUgc = ViewBindings.findChildViewById(rootView, id);
            if (includeUgc == null) {
                break missingId;
            }
            // The same holds for TalvoDorInfoBinding: its exception names the ID missing inside
            // the included layout, not include_ugc.
            TalvoDorInfoBinding binding_includeUgc = TalvoDorInfoBinding.bind(includeUgc);

            // tvOpen is required but not kept; a missing tvOpen fails bind even though both nested
            // bindings were already built.
            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new IncludeTabsBinding((ConstraintLayout) rootView, flInclude,
                    binding_includePgc, binding_includeUgc, vLine);
        }
        // Reached only from a break, so id names a view looked up directly in this layout, never
        // one inside an include.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
