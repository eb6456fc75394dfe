/*
 * Binds the friend-setting screen: a title bar, an avatar with its background view, the friend's
 * name, a loading view, a content Group and five setting lines. inflate builds friend_setting and
 * passes the root to bind. bind looks up all eleven child ids in order and throws with the
 * resource name of the first missing id. Otherwise it returns a binding whose final fields hold
 * the found views and the root cast to ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.SettingLineView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class FriendSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its own visibility and elevation to the views it
     * references. Changing its visibility therefore shows or hides those views together.
     */
    @NonNull
    public final Group groupContent;

    @NonNull
    public final ShapeableImageView ivAvatar;

    /**
     * The field name differs from its layout id, lv, which is the id bind uses for the lookup.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SettingLineView slClearMessage;

    @NonNull
    public final SettingLineView slDeleteFriend;

    @NonNull
    public final SettingLineView slMessageTop;

    @NonNull
    public final SettingLineView slNoDisturb;

    @NonNull
    public final SettingLineView slRemarks;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final AppCompatTextView tvFriendName;

    @NonNull
    public final View viewAvatarBg;

    public FriendSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupContent,
            @NonNull ShapeableImageView ivAvatar, @NonNull LoadingView loadingView,
            @NonNull SettingLineView slClearMessage, @NonNull SettingLineView slDeleteFriend,
            @NonNull SettingLineView slMessageTop, @NonNull SettingLineView slNoDisturb,
            @NonNull SettingLineView slRemarks, @NonNull TitleBarLayout titleBar,
            @NonNull AppCompatTextView tvFriendName, @NonNull View viewAvatarBg) {
        this.rootView = rootView;
        this.groupContent = groupContent;
        this.ivAvatar = ivAvatar;
        this.loadingView = loadingView;
        this.slClearMessage = slClearMessage;
        this.slDeleteFriend = slDeleteFriend;
        this.slMessageTop = slMessageTop;
        this.slNoDisturb = slNoDisturb;
        this.slRemarks = slRemarks;
        this.titleBar = titleBar;
        this.tvFriendName = tvFriendName;
        this.viewAvatarBg = viewAvatarBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, so when several views are missing, the earliest one in the
     * sequence below is the one reported. For example, with both slRemarks and titleBar absent,
     * the message names slRemarks.
     */
    @NonNull
    public static FriendSettingBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.groupContent;
            Group groupContent = ViewBindings.findChildViewById(rootView, id);
            if (groupContent == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // ReplyPanelBinding also uses the id lv. Each bind searches only under its own root,
            // so the two layouts do not interfere.
            id = R.id.lv;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.slClearMessage;
            SettingLineView slClearMessage = ViewBindings.findChildViewById(rootView, id);
            if (slClearMessage == null) {
                break missingId;
            }

            id = R.id.slDeleteFriend;
            SettingLineView slDeleteFriend = ViewBindings.findChildViewById(rootView, id);
            if (slDeleteFriend == null) {
                break missingId;
            }

            id = R.id.slMessageTop;
            SettingLineView slMessageTop = ViewBindings.findChildViewById(rootView, id);
            if (slMessageTop == null) {
                break missingId;
            }

            id = R.id.slNoDisturb;
            SettingLineView slNoDisturb = ViewBindings.findChildViewById(rootView, id);
            if (slNoDisturb == null) {
                break missingId;
            }

            id = R.id.slRemarks;
            SettingLineView slRemarks = ViewBindings.findChildViewById(rootView, id);
            if (slRemarks == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvFriendName;
            AppCompatTextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }

            id = R.id.viewAvatarBg;
            View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (viewAvatarBg == null) {
                break missingId;
            }

            // The cast happens after all eleven lookups succeed. A root of another type that
            // contains every id fails with ClassCastException rather than the missing-view
            // message.
            return new FriendSettingBinding((ConstraintLayout) rootView, groupContent, ivAvatar,
                    loadingView, slClearMessage, slDeleteFriend, slMessageTop, slNoDisturb,
                    slRemarks, titleBar, tvFriendName, viewAvatarBg);
        }
        // Reached only after a break. getResourceName turns the stored id into its full name, so a
        // missing titleBar yields a message ending in ":id/titleBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static FriendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout params and detached, so the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.friend_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
