/*
 * Binds the views of one comment list row, whose root is a RelativeLayout, to typed final fields.
 * bind resolves eight required children by ID, one after another. The first lookup that returns
 * null jumps to a single throw that reports that view's resource name. Each view found is passed
 * to the constructor, so a binding returned by bind has no null field. getRoot exposes the row's
 * root for adding to a list or parent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.RatingView;

/**
 * 评论列表项布局
 */
public final class CommentItemBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Read from R.id.cl_parent_content; it is the first ID checked, so a layout lacking it fails
     * before any other lookup.
     */
    @NonNull
    public final ConstraintLayout clParentContent;
    /**
     * 点赞
     */
    @NonNull
    public final AppCompatImageButton ibLikeIcon;
    /**
     * 用户头像
     */
    @NonNull
    public final ImageView ivAvatar;
    /**
     * 星级评分显示
     */
    @NonNull
    public final RatingView rating;
    /**
     * 评论内容
     */
    @NonNull
    public final TextView tvCommentContent;
    /**
     * Read from R.id.tv_like and required by bind like the other children.
     */
    @NonNull
    public final TextView tvLike;
    /**
     * 昵称
     */
    @NonNull
    public final TextView tvName;
    /**
     * 评论时间
     */
    @NonNull
    public final TextView tvTime;

    public CommentItemBinding2(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clParentContent,
            @NonNull AppCompatImageButton ibLikeIcon, @NonNull ImageView ivAvatar, @NonNull RatingView rating,
            @NonNull TextView tvCommentContent, @NonNull TextView tvLike, @NonNull TextView tvName,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clParentContent = clParentContent;
        this.ibLikeIcon = ibLikeIcon;
        this.ivAvatar = ivAvatar;
        this.rating = rating;
        this.tvCommentContent = tvCommentContent;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentItemBinding2 bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so that the exception after the labeled block can
        // name exactly which view was missing.
        int id;
        missingId: {
            id = R.id.cl_parent_content;
            ConstraintLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
            if (clParentContent == null) {
                break missingId;
            }

            id = R.id.ibLikeIcon;
            // The assignment narrows the generic result to AppCompatImageButton, so a view with
            // this ID but another type throws a ClassCastException instead of the missing-view
            // exception.
            AppCompatImageButton ibLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ibLikeIcon == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rating;
            RatingView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.tv_comment_content;
            TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContent == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast to RelativeLayout assumes
            // the inflated root is one.
            return new CommentItemBinding2((RelativeLayout) rootView, clParentContent, ibLikeIcon, ivAvatar, rating,
                    tvCommentContent, tvLike, tvName, tvTime);
        }
        // For example, a row without tv_time leaves id equal to R.id.tv_time, and the message ends
        // with "id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
