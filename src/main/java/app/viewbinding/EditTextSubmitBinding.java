/*
 * Binds the input field and submit text of a ConstraintLayout root to fields. bind looks up
 * editText and then tvSubmit, and throws with the name of the first one that is absent. It builds
 * the binding only when both are found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class EditTextSubmitBinding implements ViewBinding {

    @NonNull
    public final EditText editText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSubmit;

    public EditTextSubmitBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.editText = editText;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditTextSubmitBinding bind(@NonNull View rootView) {
        // id starts at editText's id, so a failed first lookup is reported under that name; when
        // only the second lookup fails, the assignment below switches id to tvSubmit's.
        int id = R.id.editText;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            int tvSubmitId = R.id.tvSubmit;
            TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, tvSubmitId);
            if (tvSubmit != null) {
                // The root is cast to ConstraintLayout, so any other root type throws
                // ClassCastException.
                return new EditTextSubmitBinding((ConstraintLayout) rootView, editText, tvSubmit);
            }
            id = tvSubmitId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
