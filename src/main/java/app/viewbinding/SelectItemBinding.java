/*
 * Wraps a ConstraintLayout root and its one TextView child. bind finds the child by id and returns
 * a binding when it is present; when it is not, bind throws a NullPointerException naming
 * tvSelectItem.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * 创建select_item的ViewBinding
 */
public final class SelectItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView selectItemText;

    public SelectItemBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull TextView selectItemText) {
        this.rootLayout = rootLayout;
        this.selectItemText = selectItemText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SelectItemBinding bind(@NonNull View rootView) {

        // Set before the only lookup, so the failure message always names tvSelectItem.
        int id;

        missingId:
        {
            id = R.id.tvSelectItem;
            // A view with this id that is not a TextView fails at this assignment with
            // ClassCastException.
            TextView selectItemText = ViewBindings.findChildViewById(rootView, id);
            if (selectItemText == null) {
                break missingId;
            }
            // Throws ClassCastException instead if the root passed in is not a ConstraintLayout.
            return new SelectItemBinding((ConstraintLayout) rootView, selectItemText);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
