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

/**
 * Holds the child views of a game rating layout whose root is a ConstraintLayout. Every field is
 * non-null once it is built through bind.
 */
public final class GameDetailRatingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final LinearLayoutCompat ratingLayout;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final AppCompatTextView ratingCount;

    @NonNull
    public final AppCompatTextView gameInfo;

    @NonNull
    public final RatingView ratingView;

    public GameDetailRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameIcon,
            @NonNull LinearLayoutCompat ratingLayout, @NonNull TextView gameName,
            @NonNull AppCompatTextView ratingCount, @NonNull AppCompatTextView gameInfo,
            @NonNull RatingView ratingView) {
        this.rootView = rootView;
        this.gameIcon = gameIcon;
        this.ratingLayout = ratingLayout;
        this.gameName = gameName;
        this.ratingCount = ratingCount;
        this.gameInfo = gameInfo;
        this.ratingView = ratingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one absent. The error
     * names only that id, even if several are missing.
     */
    @NonNull
    public static GameDetailRatingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_game_detail_game_icon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.ll_game_detail_rating;
            LinearLayoutCompat ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.llRating;
            LinearLayoutCompat ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.tv_game_detail_game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.tv_game_detail_game_ratting_count;
            AppCompatTextView ratingCount = ViewBindings.findChildViewById(rootView, id);
            if (ratingCount == null) {
                break missingId;
            }

            id = R.id.tv_game_detail_info;
            AppCompatTextView gameInfo = ViewBindings.findChildViewById(rootView, id);
            if (gameInfo == null) {
                break missingId;
            }

            id = R.id.v_game_detail_ratting;
            RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A root of another type raises
            // ClassCastException instead of the missing-view error.
            return new GameDetailRatingBinding((ConstraintLayout) rootView, gameIcon, ratingLayout,
                    gameName, ratingCount, gameInfo, ratingView);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
