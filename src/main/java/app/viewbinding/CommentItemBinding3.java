/*
 * Binds an item under a LinearLayout root: an avatar image, a name, an honor label, a description,
 * a picture card, two RecyclerViews, a paging list, like and comment labels and a divider. bind
 * walks the required children in a fixed order, stops at the first absent one and throws with its
 * resource name, and otherwise builds the binding in one constructor call. The tvTime slot holds a
 * nested PostPostBinding created from the tv_time child rather than a plain view, so that area's
 * views are reached through that object.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.HonorLabelView;
import com.meta.box.ui.view.PageListView;

public final class CommentItemBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView cImageView;

    @NonNull
    public final CardView cardPic;

    @NonNull
    public final HonorLabelView circleHonorLabel;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView evaluteLike;

    @NonNull
    public final PageListView pageListView;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLike;

    /**
     * Holds a nested binding, not a view: bind passes the tv_time child to PostPostBinding.bind
     * and stores the result here.
     */
    @NonNull
    public final PostPostBinding tvTime;

    @NonNull
    public final TextView tvUname;

    @NonNull
    public final View viewLine;

    /**
     * Takes every view ready-made and in field order, ending with the nested tvTime binding; it
     * runs no lookups of its own.
     */
    public CommentItemBinding3(@NonNull LinearLayout rootView, @NonNull ImageView cImageView,
            @NonNull CardView cardPic, @NonNull HonorLabelView circleHonorLabel,
            @NonNull TextView description, @NonNull ImageView evaluteLike,
            @NonNull PageListView pageListView, @NonNull RecyclerView rvComment,
            @NonNull RecyclerView rvPic, @NonNull TextView tvComment, @NonNull TextView tvLike,
            @NonNull PostPostBinding tvTime, @NonNull TextView tvUname, @NonNull View viewLine) {
        this.rootView = rootView;
        this.cImageView = cImageView;
        this.cardPic = cardPic;
        this.circleHonorLabel = circleHonorLabel;
        this.description = description;
        this.evaluteLike = evaluteLike;
        this.pageListView = pageListView;
        this.rvComment = rvComment;
        this.rvPic = rvPic;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
        this.tvTime = tvTime;
        this.tvUname = tvUname;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding3 bind(@NonNull View rootView) {
        // id keeps the id of the child being looked up, for the error below.
        int id;
        // Each null lookup breaks to the throw below with id still set to that child. The order is
        // fixed, so when both card_pic and rv_comment are missing the message names card_pic.
        missingId: {
            id = R.id.cImageView;
            ImageView cImageView = ViewBindings.findChildViewById(rootView, id);
            if (cImageView == null) {
                break missingId;
            }

            id = R.id.card_pic;
            CardView cardPic = ViewBindings.findChildViewById(rootView, id);
            if (cardPic == null) {
                break missingId;
            }

            id = R.id.circle_honor_label;
            HonorLabelView circleHonorLabel = ViewBindings.findChildViewById(rootView, id);
            if (circleHonorLabel == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.evalute_like;
            ImageView evaluteLike = ViewBindings.findChildViewById(rootView, id);
            if (evaluteLike == null) {
                break missingId;
            }

            id = R.id.iv_comment;
            ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            // The root is cast here, partway through the lookups. A root that is not a
            // LinearLayout therefore fails with ClassCastException before pageListView and the
            // later children are searched, and that exception leaves bind instead of the
            // missing-view error.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.pageListView;
            // The result is assigned to the PageListView type, so a view of another class under
            // this id fails the assignment with ClassCastException.
            PageListView pageListView = ViewBindings.findChildViewById(rootView, id);
            if (pageListView == null) {
                break missingId;
            }

            id = R.id.rl_user;
            RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
            if (rlUser == null) {
                break missingId;
            }

            id = R.id.rl_user_name;
            RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
            if (rlUserName == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.rv_pic;
            RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
            if (rvPic == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_time;
            // Fetched as a plain View because it is only handed to PostPostBinding.bind; the null
            // check runs first, so the nested bind never receives null.
            View tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // Nothing here catches exceptions. Anything thrown by the nested bind propagates out
            // of this bind, and the lookups for tv_uname and view_line never run.
            PostPostBinding binding_tvTime = PostPostBinding.bind(tvTime);

            id = R.id.tv_uname;
            TextView tvUname = ViewBindings.findChildViewById(rootView, id);
            if (tvUname == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Passes rootLayout, the root already cast above, and passes the nested binding in
            // place of a view for tvTime.
            return new CommentItemBinding3(rootLayout, cImageView, cardPic, circleHonorLabel,
                    description, evaluteLike, pageListView, rvComment, rvPic, tvComment, tvLike,
                    binding_tvTime, tvUname, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
