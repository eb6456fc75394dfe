/*
 * Binds a ConstraintLayout-rooted score entry and keeps the icon, description, name and score
 * views. bind requires five child ids in order, and tv_start is only checked for presence, not
 * stored. The first id that yields null is named in the thrown NullPointerException.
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
public final class GameScoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvGameScore;

    /**
     * The arguments are stored by position with no checks, so building this directly skips the
     * presence test for tv_start.
     */
    public GameScoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameIcon, @NonNull TextView tvGameDesc, @NonNull TextView tvGameName, @NonNull TextView tvGameScore) {
        this.rootView = rootView;
        this.ivGameIcon = ivGameIcon;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
        this.tvGameScore = tvGameScore;
    }

    @NonNull
    public static GameScoreItemBinding bind(@NonNull View view) {
        // The lookup order is iv_game_icon, tv_game_desc, tv_game_name, tv_game_score, tv_start. i
        // follows it for the first four.
        int i = R.id.iv_game_icon;
        ImageView ivGameIcon = (ImageView) ViewBindings.findChildViewById(view, i);
        if (ivGameIcon != null) {
            i = R.id.tv_game_desc;
            TextView tvGameDesc = (TextView) ViewBindings.findChildViewById(view, i);
            if (tvGameDesc != null) {
                i = R.id.tv_game_name;
                TextView tvGameName = (TextView) ViewBindings.findChildViewById(view, i);
                if (tvGameName != null) {
                    i = R.id.tv_game_score;
                    TextView tvGameScore = (TextView) ViewBindings.findChildViewById(view, i);
                    if (tvGameScore != null) {
                        // startId keeps tv_start apart from i, so i changes only if this last
                        // lookup fails. The found view itself is discarded.
                        int startId = R.id.tv_start;
                        if (((TextView) ViewBindings.findChildViewById(view, startId)) != null) {
                            // The three TextViews share a type, so a reordering would compile
                            // silently.
                            return new GameScoreItemBinding((ConstraintLayout) view, ivGameIcon, tvGameDesc, tvGameName, tvGameScore);
                        }
                        // This moves the failing id into i, so the message names tv_start and not
                        // tv_game_score.
                        i = startId;
                    }
                }
            }
        }
        // For example, if tv_game_desc is absent, i is R.id.tv_game_desc, and the message ends in
        // :id/tv_game_desc.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
