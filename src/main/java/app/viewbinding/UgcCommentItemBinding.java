/*
 * Binds the adapter_ugc_comment layout, a comment row with a ConstraintLayout root, into final
 * fields that hold its text, image, animation, group and plain View children. inflate builds the
 * row from that layout, can add it to a parent, and always hands the row's root to bind. bind
 * walks the children by id in a fixed order and stops at the first absent one, throwing with its
 * resource name. Otherwise it passes the found views to the constructor in one call.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
import com.meta.box.ui.view.ExpandableTextView;

public final class UgcCommentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExpandableTextView ftvContent;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group groupHonorLabel;

    /**
     * Also a Group, so a visibility change made through it reaches each view it references rather
     * than a single view.
     */
    @NonNull
    public final Group groupReplyCount;

    /**
     * Another Group; like the two above, it carries no content of its own and acts only through
     * the views it references.
     */
    @NonNull
    public final Group groupReplyUser;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivHonorLabel;

    @NonNull
    public final ImageView ivLikeCount;

    /**
     * Found by R.id.lav_like_count; bind sets no animation on it and leaves playback to callers.
     */
    @NonNull
    public final LottieAnimationView lavLikeCount;

    @NonNull
    public final TextView tvAuthorLabel;

    @NonNull
    public final TextView tvHonorLabel;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final TextView tvReplyUsername;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvUsername;

    /**
     * Typed only as View, so callers get no subtype methods; the same holds for vReplyCountClick,
     * vSplitBottom and vSplitReplyCount.
     */
    @NonNull
    public final View vLikeCount;

    @NonNull
    public final View vReplyCountClick;

    @NonNull
    public final View vSplitBottom;

    @NonNull
    public final View vSplitReplyCount;

    /**
     * Takes each child as a separate argument in field order after rootView; swapping two
     * arguments of the same type still compiles, so the argument order must match the field names.
     */
    public UgcCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandableTextView ftvContent,
            @NonNull Group groupHonorLabel, @NonNull Group groupReplyCount, @NonNull Group groupReplyUser,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivHonorLabel, @NonNull ImageView ivLikeCount,
            @NonNull LottieAnimationView lavLikeCount, @NonNull TextView tvAuthorLabel,
            @NonNull TextView tvHonorLabel, @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount,
            @NonNull TextView tvReplyUsername, @NonNull TextView tvTime, @NonNull TextView tvTop,
            @NonNull TextView tvUsername, @NonNull View vLikeCount, @NonNull View vReplyCountClick,
            @NonNull View vSplitBottom, @NonNull View vSplitReplyCount) {
        this.rootView = rootView;
        this.ftvContent = ftvContent;
        this.groupHonorLabel = groupHonorLabel;
        this.groupReplyCount = groupReplyCount;
        this.groupReplyUser = groupReplyUser;
        this.ivAvatar = ivAvatar;
        this.ivHonorLabel = ivHonorLabel;
        this.ivLikeCount = ivLikeCount;
        this.lavLikeCount = lavLikeCount;
        this.tvAuthorLabel = tvAuthorLabel;
        this.tvHonorLabel = tvHonorLabel;
        this.tvLikeCount = tvLikeCount;
        this.tvReplyCount = tvReplyCount;
        this.tvReplyUsername = tvReplyUsername;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.tvUsername = tvUsername;
        this.vLikeCount = vLikeCount;
        this.vReplyCountClick = vReplyCountClick;
        this.vSplitBottom = vSplitBottom;
        this.vSplitReplyCount = vSplitReplyCount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UgcCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false here keeps inflate returning the row root instead of the parent,
        // while parent still supplies layout params; adding happens next, and a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.adapter_ugc_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcCommentItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The success path returns inside this labeled block, so falling out through any break
        // leads straight to the throw after it.
        missingId: {
            id = R.id.ftv_content;
            ExpandableTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
            if (ftvContent == null) {
                break missingId;
            }

            id = R.id.group_honor_label;
            Group groupHonorLabel = ViewBindings.findChildViewById(rootView, id);
            if (groupHonorLabel == null) {
                break missingId;
            }

            id = R.id.group_reply_count;
            Group groupReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (groupReplyCount == null) {
                break missingId;
            }

            id = R.id.group_reply_user;
            Group groupReplyUser = ViewBindings.findChildViewById(rootView, id);
            if (groupReplyUser == null) {
                break missingId;
            }

            // guide_right and iv_reply_arrow must exist for bind to succeed, but the binding keeps
            // no reference to either of them.
            id = R.id.guide_right;
            Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
            if (guideRight == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_honor_label;
            ImageView ivHonorLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivHonorLabel == null) {
                break missingId;
            }

            id = R.id.iv_like_count;
            ImageView ivLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeCount == null) {
                break missingId;
            }

            id = R.id.iv_reply_arrow;
            ImageView ivReplyArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyArrow == null) {
                break missingId;
            }

            id = R.id.lav_like_count;
            LottieAnimationView lavLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (lavLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_author_label;
            TextView tvAuthorLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorLabel == null) {
                break missingId;
            }

            id = R.id.tv_honor_label;
            TextView tvHonorLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHonorLabel == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_reply_count;
            TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyCount == null) {
                break missingId;
            }

            id = R.id.tv_reply_username;
            TextView tvReplyUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyUsername == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // From here on the lookups are typed as plain View, so a view of any class with these
            // ids satisfies them.
            id = R.id.v_like_count;
            View vLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (vLikeCount == null) {
                break missingId;
            }

            id = R.id.v_reply_count_click;
            View vReplyCountClick = ViewBindings.findChildViewById(rootView, id);
            if (vReplyCountClick == null) {
                break missingId;
            }

            id = R.id.v_split_bottom;
            View vSplitBottom = ViewBindings.findChildViewById(rootView, id);
            if (vSplitBottom == null) {
                break missingId;
            }

            id = R.id.v_split_reply_count;
            View vSplitReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (vSplitReplyCount == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root that is not a ConstraintLayout
            // still fails here with ClassCastException.
            return new UgcCommentItemBinding((ConstraintLayout) rootView, ftvContent, groupHonorLabel, groupReplyCount,
                    groupReplyUser, ivAvatar, ivHonorLabel, ivLikeCount, lavLikeCount, tvAuthorLabel, tvHonorLabel,
                    tvLikeCount, tvReplyCount, tvReplyUsername, tvTime, tvTop, tvUsername, vLikeCount,
                    vReplyCountClick, vSplitBottom, vSplitReplyCount);
        }
        // id holds the last value assigned; for example, if only tv_time is missing, every earlier
        // lookup passes, the break leaves id at R.id.tv_time, and the message ends with its
        // package:id/tv_time name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static UgcCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a row with no parent, so no layout params are generated from a parent and the row is
    // not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }
}
