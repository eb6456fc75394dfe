/*
 * Holds typed references to five child views of a ConstraintLayout-rooted layout, built by the
 * static bind method from a view that is already inflated. bind looks up each required child by
 * resource id in a fixed order. It either returns a fully populated binding or throws, naming the
 * first id it could not find. getRoot returns the same root the lookups ran against, typed as
 * ConstraintLayout rather than plain View.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CreatingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCreating;

    @NonNull
    public final TextView tvCreateChild;

    @NonNull
    public final TextView tvCreating;

    @NonNull
    public final View vChild;

    @NonNull
    public final TextView vCreateDesc;

    /**
     * Parameter order differs from field order: vChild comes first and rootView last, so arguments
     * must be passed positionally as declared here, not in the order the fields are listed.
     */
    public CreatingBinding(@NonNull View vChild,
            @NonNull ImageView ivCreating, @NonNull TextView tvCreateChild,
            @NonNull TextView tvCreating, @NonNull TextView vCreateDesc, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.ivCreating = ivCreating;
        this.tvCreateChild = tvCreateChild;
        this.tvCreating = tvCreating;
        this.vChild = vChild;
        this.vCreateDesc = vCreateDesc;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CreatingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so when a lookup returns null, control
        // leaves this block with id holding exactly the missing one. For example, a missing
        // tvCreating leaves id equal to R.id.tvCreating, and vChild and vCreateDesc are never
        // looked up.
        missingId: {
            id = R.id.ivCreating;
            ImageView ivCreating = ViewBindings.findChildViewById(rootView, id);
            if (ivCreating != null) {
                id = R.id.tvCreateChild;
                TextView tvCreateChild = ViewBindings.findChildViewById(rootView, id);
                if (tvCreateChild != null) {
                    id = R.id.tvCreating;
                    TextView tvCreating = ViewBindings.findChildViewById(rootView, id);
                    if (tvCreating != null) {
                        id = R.id.vChild;
                        View vChild = ViewBindings.findChildViewById(rootView, id);
                        if (vChild != null) {
                            id = R.id.vCreateDesc;
                            TextView vCreateDesc = ViewBindings.findChildViewById(rootView, id);
                            if (vCreateDesc != null) {
                                return new CreatingBinding(vChild, ivCreating,
                                        tvCreateChild, tvCreating, vCreateDesc, (ConstraintLayout) rootView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
