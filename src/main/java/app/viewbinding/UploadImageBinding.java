/*
 * Binds a ConstraintLayout root and keeps only the root. bind requires an ImageView at
 * tv_plus_symbol and a TextView at tv_upload_img, and throws naming the first one absent.
 * Otherwise it returns a binding whose getRoot is the only access point.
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

public final class UploadImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public UploadImageBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UploadImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_plus_symbol;
            // Typed as ImageView despite the tv prefix in its id; a view of another class here
            // would fail the implicit cast.
            ImageView tvPlusSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvPlusSymbol == null) {
                break missingId;
            }

            id = R.id.tv_upload_img;
            TextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadImg == null) {
                break missingId;
            }

            // Both children are checked above, but neither is stored; only the root reaches the
            // constructor.
            return new UploadImageBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
