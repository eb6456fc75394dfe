/*
 * Binds a ConstraintLayout root that holds a LinearLayoutCompat, five ProgressBars, five
 * RatingViews and two AppCompatTextViews. bind checks thirteen ids in order and throws on the
 * first absent one. On success it passes the LinearLayoutCompat, the five bars and the two text
 * views to the constructor. The RatingViews only have to exist and are then dropped. getRoot
 * returns the root so the host can show it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

public final class GameRatingBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat llRatingLayout;

    /**
     * Bound from R.id.pb1. ratingBar2 through ratingBar5 likewise come from pb2 through pb5, in
     * the same order.
     */
    @NonNull
    public final ProgressBar ratingBar1;

    @NonNull
    public final ProgressBar ratingBar2;

    @NonNull
    public final ProgressBar ratingBar3;

    @NonNull
    public final ProgressBar ratingBar4;

    @NonNull
    public final ProgressBar ratingBar5;

    @NonNull
    public final AppCompatTextView tvAppraiseCount;

    @NonNull
    public final AppCompatTextView tvScore;

    /**
     * Five ProgressBar parameters sit in a row, so swapping two still compiles. Their order must
     * stay aligned with pb1 through pb5 in bind, or bars land in the wrong fields.
     */
    public GameRatingBinding2(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat llRatingLayout, @NonNull ProgressBar ratingBar1,
            @NonNull ProgressBar ratingBar2, @NonNull ProgressBar ratingBar3,
            @NonNull ProgressBar ratingBar4, @NonNull ProgressBar ratingBar5,
            @NonNull AppCompatTextView tvAppraiseCount, @NonNull AppCompatTextView tvScore) {
        this.rootLayout = rootView;
        this.llRatingLayout = llRatingLayout;
        this.ratingBar1 = ratingBar1;
        this.ratingBar2 = ratingBar2;
        this.ratingBar3 = ratingBar3;
        this.ratingBar4 = ratingBar4;
        this.ratingBar5 = ratingBar5;
        this.tvAppraiseCount = tvAppraiseCount;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Expects rootView to be the ConstraintLayout of the rating layout. The cast is applied only
     * after every lookup succeeds.
     */
    @NonNull
    public static GameRatingBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup breaks out it still holds the id that was
        // not found.
        int id;
        // A failed lookup breaks out of this labeled block to the exception below; full success
        // returns from inside it.
        missingId: {
            id = R.id.llRatingLayout;
            LinearLayoutCompat llRatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (llRatingLayout == null) {
                break missingId;
            }

            id = R.id.pb1;
            ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
            if (pb1 == null) {
                break missingId;
            }

            id = R.id.pb2;
            ProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
            if (pb2 == null) {
                break missingId;
            }

            id = R.id.pb3;
            ProgressBar pb3 = ViewBindings.findChildViewById(rootView, id);
            if (pb3 == null) {
                break missingId;
            }

            id = R.id.pb4;
            ProgressBar pb4 = ViewBindings.findChildViewById(rootView, id);
            if (pb4 == null) {
                break missingId;
            }

            id = R.id.pb5;
            ProgressBar pb5 = ViewBindings.findChildViewById(rootView, id);
            if (pb5 == null) {
                break missingId;
            }

            // rv_1 through rv_5 must exist for bind to succeed, yet none is stored. Code holding
            // this binding cannot reach them through it.
            id = R.id.rv_1;
            RatingView rv1 = ViewBindings.findChildViewById(rootView, id);
            if (rv1 == null) {
                break missingId;
            }

            id = R.id.rv_2;
            RatingView rv2 = ViewBindings.findChildViewById(rootView, id);
            if (rv2 == null) {
                break missingId;
            }

            id = R.id.rv_3;
            RatingView rv3 = ViewBindings.findChildViewById(rootView, id);
            if (rv3 == null) {
                break missingId;
            }

            id = R.id.rv_4;
            RatingView rv4 = ViewBindings.findChildViewById(rootView, id);
            if (rv4 == null) {
                break missingId;
            }

            id = R.id.rv_5;
            RatingView rv5 = ViewBindings.findChildViewById(rootView, id);
            if (rv5 == null) {
                break missingId;
            }

            id = R.id.tvAppraiseCount;
            AppCompatTextView tvAppraiseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppraiseCount == null) {
                break missingId;
            }

            id = R.id.tvScore;
            AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // Arguments map by position. For example, pb3 is the fifth argument, after the root,
            // llRatingLayout, pb1 and pb2, so it fills ratingBar3.
            return new GameRatingBinding2((ConstraintLayout) rootView, llRatingLayout, pb1, pb2,
                    pb3, pb4, pb5, tvAppraiseCount, tvScore);
        }
        // getResourceName gives the readable package:id/entry name. For example, a missing tvScore
        // is reported as id/tvScore instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
