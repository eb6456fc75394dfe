/*
 * Binds a comment section whose ConstraintLayout root holds a divider, a my-comment area, a
 * write-comment area, a middle frame, an included rating layout and a comment list. bind checks
 * nine descendants in order and throws NullPointerException naming the first one absent. The
 * included rating layout is itself bound through GameRatingBinding2.bind, so the field holds that
 * nested binding rather than the raw included view, and failures inside it surface from the nested
 * call.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;
import com.meta.box.ui.view.WrapRecyclerView;

public final class MyCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Typed as plain View, so any view class with this ID satisfies bind.
     */
    @NonNull
    public final View bottomLineDivider;
    @NonNull
    public final ConstraintLayout myCommentLayout;
    @NonNull
    public final ConstraintLayout writeCommentLayout;
    @NonNull
    public final FrameLayout middleLayout;
    /**
     * A nested binding built by GameRatingBinding2.bind from the view carrying the included
     * layout's ID.
     */
    @NonNull
    public final GameRatingBinding2 ratingLayout;
    @NonNull
    public final WrapRecyclerView myCommentList;

    /**
     * Assigns references without checks. Only bind verifies that each view exists, including the
     * nested rating binding.
     */
    public MyCommentBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bottomLineDivider, @NonNull ConstraintLayout myCommentLayout, @NonNull ConstraintLayout writeCommentLayout, @NonNull FrameLayout middleLayout, @NonNull GameRatingBinding2 ratingLayout, @NonNull WrapRecyclerView myCommentList) {
        this.rootLayout = rootLayout;
        this.bottomLineDivider = bottomLineDivider;
        this.myCommentLayout = myCommentLayout;
        this.writeCommentLayout = writeCommentLayout;
        this.middleLayout = middleLayout;
        this.ratingLayout = ratingLayout;
        this.myCommentList = myCommentList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MyCommentBinding bind(@NonNull View view) {
        // Lookup order: divider, my-comment area, write-comment area, middle frame, rating
        // include, rating view, list, then the two texts. The first missing view in this sequence
        // is the one named.
        int idBottomLineDivider = R.id.bottomLineDivider;
        View bottomLineDivider = ViewBindings.findChildViewById(view, idBottomLineDivider);
        if (bottomLineDivider == null) {
            String missingId = view.getResources().getResourceName(idBottomLineDivider);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int idMyCommentLayout = R.id.clMyComment;
        ConstraintLayout myCommentLayout = ViewBindings.findChildViewById(view, idMyCommentLayout);
        if (myCommentLayout == null) {
            String missingId = view.getResources().getResourceName(idMyCommentLayout);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int idWriteCommentLayout = R.id.clWriteComment;
        ConstraintLayout writeCommentLayout = ViewBindings.findChildViewById(view, idWriteCommentLayout);
        if (writeCommentLayout == null) {
            String missingId = view.getResources().getResourceName(idWriteCommentLayout);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int idMiddleLayout = R.id.flMiddleLayout;
        FrameLayout middleLayout = ViewBindings.findChildViewById(view, idMiddleLayout);
        if (middleLayout == null) {
            String missingId = view.getResources().getResourceName(idMiddleLayout);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The included layout's root is found by the ID set on the include. If it is missing, this
        // method throws before the nested bind is tried.
        int ilRatingLayout = R.id.ilRatingLayout;
        View ratingLayoutView = ViewBindings.findChildViewById(view, ilRatingLayout);
        if (ratingLayoutView == null) {
            String missingId = view.getResources().getResourceName(ilRatingLayout);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Runs before the remaining lookups, so an error raised inside the nested bind comes ahead
        // of any check on the rating view, the list or the two texts.
        GameRatingBinding2 ratingLayout = GameRatingBinding2.bind(ratingLayoutView);
        // Searched from the outer root, so a match anywhere below it, including inside the
        // included layout, satisfies the check.
        int rating5 = R.id.rv_5;
        RatingView ratingView = ViewBindings.findChildViewById(view, rating5);
        if (ratingView == null) {
            String missingId = view.getResources().getResourceName(rating5);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int idMyCommentList = R.id.rvMyComment;
        // The result is cast to WrapRecyclerView at the assignment, so a plain RecyclerView with
        // this ID would throw ClassCastException rather than reach the null check.
        WrapRecyclerView myCommentList = ViewBindings.findChildViewById(view, idMyCommentList);
        if (myCommentList == null) {
            String missingId = view.getResources().getResourceName(idMyCommentList);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int idMyCommentDesc = R.id.tvMyCommentDesc;
        AppCompatTextView myCommentDesc = ViewBindings.findChildViewById(view, idMyCommentDesc);
        if (myCommentDesc == null) {
            String missingId = view.getResources().getResourceName(idMyCommentDesc);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int idWriteCommentTips = R.id.tvWriteCommentTips;
        AppCompatTextView writeCommentTips = ViewBindings.findChildViewById(view, idWriteCommentTips);
        if (writeCommentTips == null) {
            String missingId = view.getResources().getResourceName(idWriteCommentTips);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast comes after all nine checks. A root that is not a ConstraintLayout fails
        // here with ClassCastException.
        return new MyCommentBinding((ConstraintLayout) view, bottomLineDivider, myCommentLayout, writeCommentLayout, middleLayout, ratingLayout, myCommentList);
    }
}
