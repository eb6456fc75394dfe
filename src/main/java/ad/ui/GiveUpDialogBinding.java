/*
 * Typed holder for the give-up dialog layout, built by bind from a root ConstraintLayout and its
 * give-up and go-on text views.
 */
package ad.ui;

import com.meta.box.ad.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class GiveUpDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView giveUpText;
    @NonNull
    public final TextView goOnText;

    public GiveUpDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView giveUpText, @NonNull TextView goOnText) {
        this.root = root;
        this.giveUpText = giveUpText;
        this.goOnText = goOnText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static GiveUpDialogBinding bind(@NonNull View rootView) {
        // As in the video binding, id tracks the view being searched, so the exception names the
        // first one missing; a layout without tvGoOn fails naming tvGoOn even if tvTitle is also
        // absent.
        int id = R.id.tvGiveUp;
        TextView giveUpText = ViewBindings.findChildViewById(rootView, id);
        if (giveUpText != null) {
            id = R.id.tvGoOn;
            TextView goOnText = ViewBindings.findChildViewById(rootView, id);
            if (goOnText != null) {
                id = R.id.tvTitle;
                // The title view must be present for binding to succeed, yet it is not kept in a
                // field, so callers cannot reach it through this binding.
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new GiveUpDialogBinding((ConstraintLayout) rootView, giveUpText, goOnText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
