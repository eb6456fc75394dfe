/*
 * Binds one game rating row with an icon, a custom rating bar and several text views under a
 * constraint layout root. bind resolves nine child ids in a fixed order and breaks out of the
 * labeled block at the first missing one. It builds the binding only when all nine are found;
 * otherwise the error names the first absent id. getRoot returns the constraint layout.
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
import com.meta.box.ui.view.MyRatingBar;

public final class GameRatingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imgGameIcon;
    @NonNull
    public final MyRatingBar ratingBar;
    @NonNull
    public final TextView tvAppSize;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWordTag;

    public GameRatingItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imgGameIcon,
            @NonNull MyRatingBar ratingBar, @NonNull TextView tvAppSize, @NonNull TextView tvDesc, @NonNull TextView tvScore,
            @NonNull TextView tvTitle, @NonNull TextView tvWordTag) {
        this.rootLayout = rootLayout;
        this.imgGameIcon = imgGameIcon;
        this.ratingBar = ratingBar;
        this.tvAppSize = tvAppSize;
        this.tvDesc = tvDesc;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.tvWordTag = tvWordTag;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GameRatingItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // cl_content and tv_game_status are required for bind to succeed but are not passed to
            // the constructor, so they get no field; a caller that needs them must look them up
            // itself.
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.img_game_icon;
            ImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgGameIcon == null) {
                break missingId;
            }

            // The rating bar is found under the id ratingbar but is exposed as the field
            // ratingBar.
            id = R.id.ratingbar;
            MyRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
            if (ratingbar == null) {
                break missingId;
            }

            id = R.id.tv_app_size;
            TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAppSize == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_game_status;
            TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvGameStatus == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_word_tag;
            TextView tvWordTag = ViewBindings.findChildViewById(rootView, id);
            if (tvWordTag == null) {
                break missingId;
            }

            // findChildViewById returns null when the root is not a ViewGroup, so such a root
            // fails at the first lookup. A ViewGroup root of another type passes every lookup and
            // fails only at this cast.
            return new GameRatingItemBinding((ConstraintLayout) rootView, imgGameIcon, ratingbar, tvAppSize,
                    tvDesc, tvScore, tvTitle, tvWordTag);
        }
        // Reached only through a break, with id left at the first missing view. For example, if
        // img_game_icon is absent, cl_content was already found and id still equals
        // R.id.img_game_icon when its name is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
