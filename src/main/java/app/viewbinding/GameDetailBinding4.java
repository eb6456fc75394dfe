/*
 * Binds a layout rooted at a ConstraintLayout, mixing plain child views with three included
 * sub-layouts that are wrapped in their own binding classes. bind walks the ids in a fixed order.
 * For an included layout it first finds the include's root view by id and then passes that view to
 * the sub-binding's bind, so the sub-binding works only within that subtree. The first missing id
 * ends the walk and is reported by name in a NullPointerException. Otherwise every reference goes
 * to the constructor, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.PageMoreTextView;
import com.meta.box.ui.view.scroll.InOutNestScrollView;

public final class GameDetailBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Built from the view with id btMoreRecommendLayout, so the field name does not follow that
     * id.
     */
    @NonNull
    public final SubscribeListBinding moreRecommend;

    @NonNull
    public final GameDetailAuthorBinding dradeTix;

    @NonNull
    public final PageMoreTextView ftvGameDetailDesc;

    @NonNull
    public final LinearLayout llUnsupportedMsgContainer;

    @NonNull
    public final InOutNestScrollView nsvBrief;

    @NonNull
    public final RecyclerView rvCircleInfo;

    @NonNull
    public final RecyclerView rvGameDetailGameCover;

    @NonNull
    public final Space spaceTop1;

    @NonNull
    public final Space spaceTop2;

    /**
     * Built from the view with id tsMoreRecommendLayout.
     */
    @NonNull
    public final TitleSectionBinding tsMoreRecommend;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvUnsupportedMsg;

    public GameDetailBinding4(@NonNull ConstraintLayout root,
            @NonNull SubscribeListBinding moreRecommend,
            @NonNull GameDetailAuthorBinding dradeTix,
            @NonNull PageMoreTextView ftvGameDetailDesc,
            @NonNull LinearLayout llUnsupportedMsgContainer, @NonNull InOutNestScrollView nsvBrief,
            @NonNull RecyclerView rvCircleInfo, @NonNull RecyclerView rvGameDetailGameCover,
            @NonNull Space spaceTop1, @NonNull Space spaceTop2,
            @NonNull TitleSectionBinding tsMoreRecommend, @NonNull TextView tvFeedback,
            @NonNull TextView tvUnsupportedMsg) {
        this.root = root;
        this.moreRecommend = moreRecommend;
        this.dradeTix = dradeTix;
        this.ftvGameDetailDesc = ftvGameDetailDesc;
        this.llUnsupportedMsgContainer = llUnsupportedMsgContainer;
        this.nsvBrief = nsvBrief;
        this.rvCircleInfo = rvCircleInfo;
        this.rvGameDetailGameCover = rvGameDetailGameCover;
        this.spaceTop1 = spaceTop1;
        this.spaceTop2 = spaceTop2;
        this.tsMoreRecommend = tsMoreRecommend;
        this.tvFeedback = tvFeedback;
        this.tvUnsupportedMsg = tvUnsupportedMsg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GameDetailBinding4 bind(@NonNull View rootView) {
        // Keeps the id being searched, which the code after the block uses for the error message.
        int id;
        missingId: {
            id = R.id.btMoreRecommendLayout;
            // Typed as a plain View because it only serves as the input to
            // SubscribeListBinding.bind.
            View btMoreRecommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (btMoreRecommendLayout == null) {
                break missingId;
            }
            // Called only after the null check, so the sub-binding always receives a non-null
            // view. Any failure inside it comes from that class, not from this method's missingId
            // path.
            SubscribeListBinding binding_moreRecommend = SubscribeListBinding.bind(btMoreRecommendLayout);

            // clParentDradeTix is stored in the dradeTix field as a GameDetailAuthorBinding. Only
            // its absence is caught by this method.
            id = R.id.clParentDradeTix;
            View clParentDradeTix = ViewBindings.findChildViewById(rootView, id);
            if (clParentDradeTix == null) {
                break missingId;
            }
            GameDetailAuthorBinding binding_dradeTix = GameDetailAuthorBinding.bind(clParentDradeTix);

            id = R.id.ftv_game_detail_desc;
            // The type is inferred from the variable, so a view of another class under this id
            // fails with ClassCastException.
            PageMoreTextView ftvGameDetailDesc = ViewBindings.findChildViewById(rootView, id);
            if (ftvGameDetailDesc == null) {
                break missingId;
            }

            id = R.id.llUnsupportedMsgContainer;
            LinearLayout llUnsupportedMsgContainer = ViewBindings.findChildViewById(rootView, id);
            if (llUnsupportedMsgContainer == null) {
                break missingId;
            }

            id = R.id.nsv_brief;
            InOutNestScrollView nsvBrief = ViewBindings.findChildViewById(rootView, id);
            if (nsvBrief == null) {
                break missingId;
            }

            id = R.id.rv_circle_info;
            RecyclerView rvCircleInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvCircleInfo == null) {
                break missingId;
            }

            id = R.id.rv_game_detail_game_cover;
            RecyclerView rvGameDetailGameCover = ViewBindings.findChildViewById(rootView, id);
            if (rvGameDetailGameCover == null) {
                break missingId;
            }

            id = R.id.spaceBottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.spaceTop1;
            Space spaceTop1 = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop1 == null) {
                break missingId;
            }

            id = R.id.spaceTop2;
            Space spaceTop2 = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop2 == null) {
                break missingId;
            }

            id = R.id.tsMoreRecommendLayout;
            View tsMoreRecommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (tsMoreRecommendLayout == null) {
                break missingId;
            }
            // Same pattern as the other includes: find the include root, then bind inside it.
            TitleSectionBinding binding_tsMoreRecommend = TitleSectionBinding.bind(tsMoreRecommendLayout);

            id = R.id.tvFeedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvUnsupportedMsg;
            TextView tvUnsupportedMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvUnsupportedMsg == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. Several arguments
            // share a type (two RecyclerViews, two Spaces, two TextViews), so a swap would compile
            // but bind the wrong views.
            return new GameDetailBinding4((ConstraintLayout) rootView, binding_moreRecommend,
                    binding_dradeTix, ftvGameDetailDesc, llUnsupportedMsgContainer, nsvBrief,
                    rvCircleInfo, rvGameDetailGameCover, spaceTop1, spaceTop2,
                    binding_tsMoreRecommend, tvFeedback, tvUnsupportedMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if rv_circle_info is absent, the walk has already passed the two includes
        // and three views. id then equals R.id.rv_circle_info, and the message ends with that
        // resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
