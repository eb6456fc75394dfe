/*
 * Binds a LinearLayout row holding a score TextView and a divider view. bind finds both by ID in
 * order and throws a NullPointerException naming the first one absent. Otherwise it casts the root
 * to LinearLayout and stores both children.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ScoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvScore;
    @NonNull
    public final View viewDiv;

    public ScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScore, @NonNull View viewDiv) {
        this.rootView = rootView;
        this.tvScore = tvScore;
        this.viewDiv = viewDiv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw, with id still naming that view.
        missingId: {
            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.viewDiv;
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }

            return new ScoreBinding((LinearLayout) rootView, tvScore, viewDiv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
