/*
 * Binds a ConstraintLayout-rooted game entry and keeps an icon plus three TextViews. bind requires
 * four child ids, looked up one after another, and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the missing id.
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
public final class GameIconItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvGameScore;
    @NonNull
    public final TextView tvStart;

    /**
     * The parameter names are positional. textView, textView2 and textView3 fill tvGameName,
     * tvGameScore and tvStart, so the three same-typed arguments must keep this order.
     */
    public GameIconItemBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.ivIcon = imageView;
        this.tvGameName = textView;
        this.tvGameScore = textView2;
        this.tvStart = textView3;
    }

    /**
     * Unlike GameScoreItemBinding, tv_start is stored here, as tvStart. The lookup order is iv_icon,
     * tv_game_name, tv_game_score, tv_start, and the first one missing is reported.
     */
    @NonNull
    public static GameIconItemBinding2 bind(@NonNull View view) {
        // i carries the id under test for the first three lookups, so a failure there leaves the
        // right id for the message.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_game_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tv_game_score;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // tv_start is read into startId rather than i. i takes that value only just
                    // below, when the lookup fails.
                    int startId = R.id.tv_start;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, startId);
                    if (textView3 != null) {
                        // Mapping: root to rootView, iv_icon to ivIcon, tv_game_name to tvGameName,
                        // tv_game_score to tvGameScore, tv_start to tvStart.
                        return new GameIconItemBinding2((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                    // Without this assignment, i would still hold tv_game_score, and the message
                    // would name the wrong view.
                    i = startId;
                }
            }
        }
        // For example, with only tv_start absent, i equals R.id.tv_start, and the message ends in
        // :id/tv_start.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
