/*
 * Binds a score panel with a ConstraintLayout root. bind looks up a nested ConstraintLayout, a
 * RecyclerView and a TextView by their camel-case IDs and stores all three along with the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ScoreBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ScoreBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clScoreCurrent,
                         @NonNull RecyclerView rvScoreContent, @NonNull TextView scoreCurrentText) {
        this.rootView = rootView;
        this.clScoreCurrent = clScoreCurrent;
        // rvScoreContent is exposed as scoreContentList, while the other two fields keep names
        // matching their parameters.
        this.scoreContentList = rvScoreContent;
        this.scoreCurrentText = scoreCurrentText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ConstraintLayout clScoreCurrent;
    @NonNull
    public final RecyclerView scoreContentList;
    @NonNull
    public final TextView scoreCurrentText;

    /**
     * Three chained lookups; the first null stops the chain, leaves id on that view's ID and ends
     * in a NullPointerException with its resource name. For instance, if clScoreCurrent is found
     * but rvScoreContent is not, tvScoreCurrent is never looked up.
     */
    @NonNull
    public static ScoreBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clScoreCurrent;
            ConstraintLayout clScoreCurrent = ViewBindings.findChildViewById(rootView, id);
            if (clScoreCurrent != null) {
                id = R.id.rvScoreContent;
                RecyclerView rvScoreContent = ViewBindings.findChildViewById(rootView, id);
                if (rvScoreContent != null) {
                    id = R.id.tvScoreCurrent;
                    TextView tvScoreCurrent = ViewBindings.findChildViewById(rootView, id);
                    if (tvScoreCurrent != null) {
                        return new ScoreBinding2((ConstraintLayout) rootView,
                                clScoreCurrent, rvScoreContent,
                                tvScoreCurrent);
                    }
                }
            }
            break missingId;
        }
        // The exception type is NullPointerException even though the cause is a view absent from
        // the tree, not a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
