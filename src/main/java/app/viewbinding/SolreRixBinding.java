/*
 * Binds a ConstraintLayout layout holding a RecyclerView of games, a title text and a bottom
 * ConstraintLayout. bind looks up six children in a fixed order and stops at the first one that is
 * missing, throwing a NullPointerException that names it. Once all six are found, it builds a
 * binding that keeps the root, the list, the title and the bottom layout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class SolreRixBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The game list; bind requires the view with id rvGameList to be a RecyclerView.
     */
    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Stores the references without checking them; bind is the path that ensures they exist.
     */
    public SolreRixBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView gameList,
            @NonNull TextView titleText, @NonNull ConstraintLayout bottomLayout) {
        this.rootView = rootView;
        this.gameList = gameList;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SolreRixBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The arrow is searched first, so its id is the one reported when it is absent,
            // whatever else is missing.
            id = R.id.iv_arrow;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.ivSolreRixIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // A view of another type with this id fails with ClassCastException rather than the
            // missing-view error.
            id = R.id.rvGameList;
            RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            id = R.id.tvSolreRixTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vBg;
            ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            // The bottom layout must be a ConstraintLayout, the same type as the root.
            id = R.id.vBottom;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root is cast here.
            return new SolreRixBinding((ConstraintLayout) rootView, gameList, titleText,
                    bottomLayout);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
