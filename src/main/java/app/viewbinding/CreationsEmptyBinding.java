/*
 * Wraps an already inflated ConstraintLayout and exposes four of its children as final fields. The
 * static bind method searches the root's descendants by resource ID, in a fixed order, for seven
 * views. It builds the binding only when all seven exist; otherwise it throws with the resource
 * name of the first ID not found. Three of the seven, tvCreationsNum1, tvCreationsNum3 and
 * tvCreationsTitle, are checked but not stored, so the layout must still contain them. No inflate
 * method is declared here, so callers pass a root they inflated themselves.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

/**
 * Instances do not change once built: each field is final and is set once in the constructor.
 */
public final class CreationsEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to the views that the layout lists
     * as its members.
     */
    @NonNull
    public final Group groupCreationNum;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final LoadingView loadingErrorCreation;

    @NonNull
    public final TextView tvCreationsNum2;

    public CreationsEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupCreationNum, @NonNull ImageView ivEmpty,
            @NonNull LoadingView loadingErrorCreation, @NonNull TextView tvCreationsNum2) {
        this.rootView = rootView;
        this.groupCreationNum = groupCreationNum;
        this.ivEmpty = ivEmpty;
        this.loadingErrorCreation = loadingErrorCreation;
        this.tvCreationsNum2 = tvCreationsNum2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreationsEmptyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // Each break missingId skips the return and lands on the throw below, with id still
        // holding the ID whose lookup failed.
        missingId: {
            id = R.id.groupCreationNum;
            Group groupCreationNum = ViewBindings.findChildViewById(rootView, id);
            if (groupCreationNum == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.loadingErrorCreation;
            LoadingView loadingErrorCreation = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorCreation == null) {
                break missingId;
            }

            // tvCreationsNum1 is never passed to the constructor; its lookup only makes bind fail
            // when that view is absent.
            id = R.id.tvCreationsNum1;
            TextView tvCreationsNum1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationsNum1 == null) {
                break missingId;
            }

            id = R.id.tvCreationsNum2;
            TextView tvCreationsNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationsNum2 == null) {
                break missingId;
            }

            id = R.id.tvCreationsNum3;
            TextView tvCreationsNum3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationsNum3 == null) {
                break missingId;
            }

            id = R.id.tvCreationsTitle;
            TextView tvCreationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationsTitle == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed. A root that is not a
            // ConstraintLayout therefore raises ClassCastException rather than the missing-view
            // error.
            return new CreationsEmptyBinding((ConstraintLayout) rootView, groupCreationNum, ivEmpty,
                    loadingErrorCreation, tvCreationsNum2);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
