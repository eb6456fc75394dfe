/*
 * Holds typed references to the children of a comment reply item whose root is a ConstraintLayout.
 * bind walks twenty-three ids in a fixed order and keeps twenty of them as fields next to the
 * root. The other three ids, guide_right, iv_reply_arrow and tv_reply_count, are only checked for
 * presence. The first id that cannot be found ends the walk with an exception naming it, so no
 * partly filled binding is ever returned. Callers then reach each child through the public final
 * fields, and getRoot hands back the same ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;
public final class CommentReplyItemBinding implements ViewBinding {
    /**
     * The root that bind was given, cast to ConstraintLayout. The lookup helpers search below it,
     * so no other field refers to this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This is the only child kept as an AppCompatTextView, so AppCompat text features can be used
     * through this field without a cast.
     */
    @NonNull
    public final AppCompatTextView ftvContent;
    /**
     * Group is a ConstraintLayout helper whose visibility setting applies to every view it
     * references. Hiding groupHonorLabel therefore changes the referenced views together, not just
     * one view.
     */
    @NonNull
    public final Group groupHonorLabel;
    /**
     * This is a Group like groupHonorLabel, so visibility set on it is applied to the views it
     * references in the layout.
     */
    @NonNull
    public final Group groupReplyCount;
    /**
     * This is also a Group, so visibility set here is applied to the views it references in the
     * layout.
     */
    @NonNull
    public final Group groupReplyUser;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivHonorLabel;
    /**
     * Three separate objects share the like_count names across different ids: this ImageView,
     * lavLikeCount and tvLikeCount. Each is looked up under its own id.
     */
    @NonNull
    public final ImageView ivLikeCount;
    /**
     * A Lottie view that plays an animation. Its type comes from the cast in bind, so the layout
     * must declare lav_like_count with this class.
     */
    @NonNull
    public final LottieAnimationView lavLikeCount;
    /**
     * A RecyclerView nested inside the item. It shows nothing until a layout manager and an
     * adapter are set on it.
     */
    @NonNull
    public final RecyclerView ryView;
    @NonNull
    public final TextView tvAuthorLabel;
    @NonNull
    public final TextView tvHonorLabel;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvReplyUsername;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTop;
    @NonNull
    public final TextView tvUsername;
    /**
     * This field and the three View fields after it are looked up without any cast. Any view class
     * declared under their ids is accepted, and code that needs a subtype must cast it.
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
     * Stores the references without checks. Many parameters share a type (seven TextViews in a
     * row, then four Views, and three Groups), so swapping two of them still compiles. The call in
     * bind must keep exactly this order.
     */
    public CommentReplyItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView ftvContent, @NonNull Group groupHonorLabel, @NonNull Group groupReplyCount, @NonNull Group groupReplyUser, @NonNull ImageView ivAvatar, @NonNull ImageView ivHonorLabel, @NonNull ImageView ivLikeCount, @NonNull LottieAnimationView lavLikeCount, @NonNull RecyclerView ryView, @NonNull TextView tvAuthorLabel, @NonNull TextView tvHonorLabel, @NonNull TextView tvLikeCount, @NonNull TextView tvReplyUsername, @NonNull TextView tvTime, @NonNull TextView tvTop, @NonNull TextView tvUsername, @NonNull View vLikeCount, @NonNull View vReplyCountClick, @NonNull View vSplitBottom, @NonNull View vSplitReplyCount) {
        this.rootView = constraintLayout;
        this.ftvContent = ftvContent;
        this.groupHonorLabel = groupHonorLabel;
        this.groupReplyCount = groupReplyCount;
        this.groupReplyUser = groupReplyUser;
        this.ivAvatar = ivAvatar;
        this.ivHonorLabel = ivHonorLabel;
        this.ivLikeCount = ivLikeCount;
        this.lavLikeCount = lavLikeCount;
        this.ryView = ryView;
        this.tvAuthorLabel = tvAuthorLabel;
        this.tvHonorLabel = tvHonorLabel;
        this.tvLikeCount = tvLikeCount;
        this.tvReplyUsername = tvReplyUsername;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.tvUsername = tvUsername;
        this.vLikeCount = vLikeCount;
        this.vReplyCountClick = vReplyCountClick;
        this.vSplitBottom = vSplitBottom;
        this.vSplitReplyCount = vSplitReplyCount;
    }

    @NonNull
    public static CommentReplyItemBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        int id = R.id.ftv_content;
        // The kept views are looked up in the same order as the constructor parameters, with the
        // three presence-only ids placed between them. Each cast relies on the layout declaring
        // that id with that class.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (appCompatTextView != null) {
            id = R.id.group_honor_label;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = R.id.group_reply_count;
                Group group2 = (Group) ViewBindings.findChildViewById(rootView, id);
                if (group2 != null) {
                    id = R.id.group_reply_user;
                    Group group3 = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (group3 != null) {
                        // guide_right is the first of three ids that are checked but never stored.
                        // If it is missing, bind fails exactly as it would for a missing field
                        // view.
                        id = R.id.guide_right;
                        // Required by the layout, but not kept as a field
                        if ((Guideline) ViewBindings.findChildViewById(rootView, id) != null) {
                            id = R.id.iv_avatar;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = R.id.iv_honor_label;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    id = R.id.iv_like_count;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageView3 != null) {
                                        // iv_reply_arrow is the second presence-only id. The image
                                        // must exist, but no field keeps it, so code that needs it
                                        // has to look it up from the root again.
                                        id = R.id.iv_reply_arrow;
                                        if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = R.id.lav_like_count;
                                            // The Lottie view comes after the presence check on
                                            // iv_reply_arrow. If the arrow is missing, this lookup
                                            // is never attempted.
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                            if (lottieAnimationView != null) {
                                                id = R.id.ry_view;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.tv_author_label;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView != null) {
                                                        id = R.id.tv_honor_label;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textView2 != null) {
                                                            id = R.id.tv_like_count;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView3 != null) {
                                                                // tv_reply_count is the third presence-only id. It
                                                                // is required like the other text views, but unlike
                                                                // them it gets no field.
                                                                id = R.id.tv_reply_count;
                                                                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                    id = R.id.tv_reply_username;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView4 != null) {
                                                                        id = R.id.tv_time;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView5 != null) {
                                                                            id = R.id.tv_top;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView6 != null) {
                                                                                id = R.id.tv_username;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView7 != null) {
                                                                                    id = R.id.v_like_count;
                                                                                    // No cast is applied here, so this step and the
                                                                                    // three lookups after it cannot throw
                                                                                    // ClassCastException. Only a missing id fails them.
                                                                                    View vLikeCount = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (vLikeCount != null) {
                                                                                        id = R.id.v_reply_count_click;
                                                                                        View vReplyCountClick = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (vReplyCountClick != null) {
                                                                                            id = R.id.v_split_bottom;
                                                                                            View vSplitBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (vSplitBottom != null) {
                                                                                                id = R.id.v_split_reply_count;
                                                                                                View vSplitReplyCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (vSplitReplyCount != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // succeed. The root cast assumes bind was given the
                                                                                                    // ConstraintLayout from this layout.
                                                                                                    return new CommentReplyItemBinding((ConstraintLayout) rootView, appCompatTextView, group, group2, group3, imageView, imageView2, imageView3, lottieAnimationView, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, vLikeCount, vReplyCountClick, vSplitBottom, vSplitReplyCount);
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
        // id holds the first lookup that failed in nesting order. For example, if tv_time is
        // missing, the lookups for tv_top onward never run, and the message names tv_time even if
        // later ids are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the rootView field, the same object that was passed to bind.
        return rootView;
    }
}
