/*
 * Binds an author row rooted in a ConstraintLayout: an avatar, a follow icon and its container, a
 * FolderTextView, id and name texts, a follow text and a split view. bind looks up nine ids in
 * order, leaves the labelled block at the first one that is absent and throws a
 * NullPointerException carrying that id's resource name. When every id resolves, eight of the
 * views go into public final fields through the constructor, and getRoot hands back the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.FolderTextView;

public final class DradeTixBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Fields are named by role and do not echo the ids: avatar comes from iv_avatar_ts_author and
     * followLayout from ll_ts_author_follow.
     */
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final FolderTextView descText;

    @NonNull
    public final ImageView followIcon;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final TextView followText;

    /**
     * Comes from tv_id_ts_author, while nameText comes from tv_name_ts_author and followText from
     * tv_ts_author_follow.
     */
    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView nameText;

    /**
     * Comes from v_split_ts_author and is typed as a plain View, so only View methods are
     * available on it without a cast.
     */
    @NonNull
    public final View split;

    /**
     * Parameters map to fields by role: tsGameDetailDesc becomes descText and vSplitDradeTix
     * becomes split.
     */
    public DradeTixBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ShapeableImageView ivAvatarDradeTix,
                           @NonNull ImageView ivDradeTixFollowIcon, @NonNull LinearLayout llDradeTixFollow,
                           @NonNull FolderTextView tsGameDetailDesc,
                           @NonNull TextView tvIdDradeTix, @NonNull TextView tvNameDradeTix,
                           @NonNull TextView tvDradeTixFollow,
                           @NonNull View vSplitDradeTix) {
        this.rootView = rootView;
        this.avatar = ivAvatarDradeTix;
        this.followIcon = ivDradeTixFollowIcon;
        this.followLayout = llDradeTixFollow;
        this.descText = tsGameDetailDesc;
        this.idText = tvIdDradeTix;
        this.nameText = tvNameDradeTix;
        this.followText = tvDradeTixFollow;
        this.split = vSplitDradeTix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DradeTixBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        // The checks run top to bottom. For example, if every view up to ts_game_detail_desc
        // exists but tv_creator_label does not, id equals R.id.tv_creator_label at the break and
        // the exception names it.
        missingId: {
            id = R.id.iv_avatar_ts_author;
            ShapeableImageView ivAvatarDradeTix = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarDradeTix == null) {
                break missingId;
            }

            id = R.id.iv_ts_author_follow_icon;
            ImageView ivDradeTixFollowIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDradeTixFollowIcon == null) {
                break missingId;
            }

            id = R.id.ll_ts_author_follow;
            LinearLayout llDradeTixFollow = ViewBindings.findChildViewById(rootView, id);
            if (llDradeTixFollow == null) {
                break missingId;
            }

            id = R.id.ts_game_detail_desc;
            FolderTextView tsGameDetailDesc = ViewBindings.findChildViewById(rootView, id);
            if (tsGameDetailDesc == null) {
                break missingId;
            }

            // tv_creator_label is required for bind to return, but no constructor parameter or
            // field receives it.
            id = R.id.tv_creator_label;
            TextView tvCreatorLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorLabel == null) {
                break missingId;
            }

            id = R.id.tv_id_ts_author;
            TextView tvIdDradeTix = ViewBindings.findChildViewById(rootView, id);
            if (tvIdDradeTix == null) {
                break missingId;
            }

            id = R.id.tv_name_ts_author;
            TextView tvNameDradeTix = ViewBindings.findChildViewById(rootView, id);
            if (tvNameDradeTix == null) {
                break missingId;
            }

            id = R.id.tv_ts_author_follow;
            TextView tvDradeTixFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvDradeTixFollow == null) {
                break missingId;
            }

            id = R.id.v_split_ts_author;
            View vSplitDradeTix = ViewBindings.findChildViewById(rootView, id);
            if (vSplitDradeTix == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the order of the lookups.
            // Two TextViews passed in swapped positions would still compile but land in the wrong
            // fields.
            return new DradeTixBinding((ConstraintLayout) rootView, ivAvatarDradeTix,
                    ivDradeTixFollowIcon, llDradeTixFollow, tsGameDetailDesc, tvIdDradeTix,
                    tvNameDradeTix, tvDradeTixFollow, vSplitDradeTix);
        }
        // getResourceName yields a full name of the form package:id/entry, which is appended to
        // the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
