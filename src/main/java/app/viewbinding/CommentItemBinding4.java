/*
 * Wraps the comment row layout. bind walks an inflated tree and looks up twelve child views by ID
 * in a fixed order. Only when every one is found does it build an instance holding the root and
 * nine of them. Both inflate methods inflate item_home_page_comment and pass the result to bind,
 * so every instance they return has passed the same checks. All fields are final and are set once
 * in the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.HonorLabelView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * 评论item
 */
public final class CommentItemBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the given views with no null checks. Several arguments land in fields named
     * differently from their parameters: ivUserAvatar goes to avatarImage, tvContent to
     * contentText, tvSrcContent to srcContentText, tvUsername to usernameText and viewCommentLine
     * to commentLine.
     */
    public CommentItemBinding4(@NonNull ConstraintLayout rootView, @NonNull HonorLabelView hlvUser, @NonNull ShapeableImageView ivPic, @NonNull ImageView ivUserAvatar, @NonNull TextView tvContent, @NonNull TextView tvSrcContent, @NonNull TextView tvTime, @NonNull TextView tvUsername, @NonNull View vVideo, @NonNull View viewCommentLine) {
        this.rootView = rootView;
        this.hlvUser = hlvUser;
        this.ivPic = ivPic;
        this.avatarImage = ivUserAvatar;
        this.contentText = tvContent;
        this.srcContentText = tvSrcContent;
        this.tvTime = tvTime;
        this.usernameText = tvUsername;
        this.vVideo = vVideo;
        this.commentLine = viewCommentLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given to the constructor, which bind gets by casting the
        // view it was passed.
        return this.rootView;
    }

    @NonNull
    public final HonorLabelView hlvUser;
    @NonNull
    public final ShapeableImageView ivPic;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView srcContentText;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final View vVideo;
    @NonNull
    public final View commentLine;

    /**
     * Each lookup first writes its ID into id, so when a view is absent the nested ifs fall
     * through to the break and the exception names that ID. For example, if guide_left is present
     * but guide_right is absent, the message names guide_right and no later ID is tried. The root
     * must itself be a ConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static CommentItemBinding4 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The three guidelines are only checked for presence. They are not passed to the
            // constructor, yet a missing one still makes bind throw.
            id = R.id.guide_left;
            Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
            if (guideLeft != null) {
                id = R.id.guide_right;
                Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
                if (guideRight != null) {
                    id = R.id.guide_top;
                    Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
                    if (guideTop != null) {
                        id = R.id.hlv_user;
                        HonorLabelView hlvUser = ViewBindings.findChildViewById(rootView, id);
                        if (hlvUser != null) {
                            id = R.id.iv_pic;
                            ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
                            if (ivPic != null) {
                                id = R.id.iv_user_avatar;
                                ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (ivUserAvatar != null) {
                                    id = R.id.tv_content;
                                    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
                                    if (tvContent != null) {
                                        id = R.id.tv_src_content;
                                        TextView tvSrcContent = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSrcContent != null) {
                                            id = R.id.tv_time;
                                            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTime != null) {
                                                id = R.id.tv_username;
                                                TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
                                                if (tvUsername != null) {
                                                    // v_video is looked up as a plain View, so any
                                                    // widget type with this ID passes the check. It is
                                                    // stored as vVideo, and callers must cast it to
                                                    // use anything specific.
                                                    id = R.id.v_video;
                                                    View view = ViewBindings.findChildViewById(rootView, id);
                                                    if (view != null) {
                                                        id = R.id.view_comment_line;
                                                        View viewCommentLine = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewCommentLine != null) {
                                                            return new CommentItemBinding4((ConstraintLayout) rootView, hlvUser, ivPic, ivUserAvatar, tvContent, tvSrcContent, tvTime, tvUsername, view, viewCommentLine);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since every success path has already
            // returned. Leaving the labelled block goes straight to the throw below.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry text for the message.
        // It throws Resources.NotFoundException if the ID is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

  @NonNull
  public static CommentItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent.
    // A non-null parent still supplies layout params, and the root is then added by hand. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_page_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
