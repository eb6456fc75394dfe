/*
 * Resolves an image view and a text view below a ConstraintLayout root and keeps them as final
 * fields for callers.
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

/** View binding for game icon. */
public final class GameIconBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvGameName;

    public GameIconBinding2(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView iv, @NonNull final TextView tvGameName) {
        this.root = rootView;
        this.iv = iv;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GameIconBinding2 bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, and the first id not found is the one left in id and
            // reported by the exception.
            id = R.id.iv;
            final ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv != null) {
                id = R.id.tv_game_name;
                final TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
                if (tvGameName != null) {
                    // The root cast fails with ClassCastException if the bound view is not a
                    // ConstraintLayout.
                    return new GameIconBinding2(
                            (ConstraintLayout) rootView, iv, tvGameName);
                }
            }
        }
        // Example: if iv is present but tv_game_name is not, the message names tv_game_name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
