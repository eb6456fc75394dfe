/*
 * Binds the rating header of a game detail screen under a ConstraintLayout root: a game icon, the
 * game name, an info label, a rating count label, a RatingView and the layout around the rating.
 * bind looks up each id in a fixed order and leaves the labelled block at the first one missing.
 * It then throws a NullPointerException naming that id, so a returned binding always has every
 * field set. The root cast happens only after all lookups succeed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

public final class GameDetailRatingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGameDetailIcon;

    @NonNull
    public final LinearLayoutCompat llRating;

    @NonNull
    public final TextView tvGameDetailName;

    /**
     * The count label and the info label are AppCompatTextView, so bind requires those ids to be
     * of that type, not merely TextView.
     */
    @NonNull
    public final AppCompatTextView tvGameDetailGameRattingCount;

    @NonNull
    public final AppCompatTextView tvGameDetailInfo;

    @NonNull
    public final RatingView vGameDetailRatting;

    /**
     * Assigns the references without checks; use bind to get the guarantee that all of them were
     * found.
     */
    public GameDetailRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameDetailIcon,
            @NonNull LinearLayoutCompat llRating, @NonNull TextView tvGameDetailName,
            @NonNull AppCompatTextView tvGameDetailGameRattingCount, @NonNull AppCompatTextView tvGameDetailInfo,
            @NonNull RatingView vGameDetailRatting) {
        this.rootView = rootView;
        this.ivGameDetailIcon = ivGameDetailIcon;
        this.llRating = llRating;
        this.tvGameDetailName = tvGameDetailName;
        this.tvGameDetailGameRattingCount = tvGameDetailGameRattingCount;
        this.tvGameDetailInfo = tvGameDetailInfo;
        this.vGameDetailRatting = vGameDetailRatting;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameDetailRatingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The icon is searched first, so a layout missing several views reports the icon
            // before the rating layouts.
            id = R.id.iv_game_detail_game_icon;
            ImageView ivGameDetailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGameDetailIcon == null) {
                break missingId;
            }

            id = R.id.ll_game_detail_rating;
            LinearLayoutCompat ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // llRating must be a LinearLayoutCompat; a view of another type with this id fails
            // with ClassCastException.
            id = R.id.llRating;
            LinearLayoutCompat llRating = ViewBindings.findChildViewById(rootView, id);
            if (llRating == null) {
                break missingId;
            }

            id = R.id.tv_game_detail_game_name;
            TextView tvGameDetailName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDetailName == null) {
                break missingId;
            }

            id = R.id.tv_game_detail_game_ratting_count;
            AppCompatTextView tvGameDetailGameRattingCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDetailGameRattingCount == null) {
                break missingId;
            }

            id = R.id.tv_game_detail_info;
            AppCompatTextView tvGameDetailInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDetailInfo == null) {
                break missingId;
            }

            // The lookup requires the view with this id to be a RatingView.
            id = R.id.v_game_detail_ratting;
            RatingView vGameDetailRatting = ViewBindings.findChildViewById(rootView, id);
            if (vGameDetailRatting == null) {
                break missingId;
            }

            // The root cast is done here, so a wrong root type fails only after every child has
            // been found.
            return new GameDetailRatingBinding((ConstraintLayout) rootView, ivGameDetailIcon, llRating,
                    tvGameDetailName, tvGameDetailGameRattingCount, tvGameDetailInfo, vGameDetailRatting);
        }
        // id still holds the value set just before the failed lookup, so the name matches the view
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
