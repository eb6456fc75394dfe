/*
 * Binds a user-info item layout whose ConstraintLayout root contains two nested ConstraintLayouts,
 * a like ImageView, an AppCompatImageView avatar and an AppCompatTextView nickname. bind resolves
 * five ids in order and passes every found view, with the root, to the constructor. If any id does
 * not resolve, it throws a NullPointerException naming the first one missing. Field names differ
 * from the ids they come from, so the mapping is fixed by the lookups in bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class UserInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cbLike and typed as ImageView.
   */
  @NonNull
  public final ImageView likeButton;

  /**
   * Filled from R.id.clUserInfo; a ConstraintLayout nested under the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Filled from R.id.ivAvatar; the view there must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Filled from R.id.rlLike, which must hold a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final AppCompatTextView nickNameText;

  public UserInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView likeButton, @NonNull ConstraintLayout userInfoLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull ConstraintLayout likeLayout,
      @NonNull AppCompatTextView nickNameText) {
    this.rootView = rootView;
    this.likeButton = likeButton;
    this.userInfoLayout = userInfoLayout;
    this.avatarImage = avatarImage;
    this.likeLayout = likeLayout;
    this.nickNameText = nickNameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that returned null; checks run cbLike,
    // clUserInfo, ivAvatar, rlLike, tvNickName, so the earliest absent one in that order is
    // reported.
    missingId: {
      id = R.id.cbLike;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.rlLike;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout; arguments
      // follow the constructor's positional order.
      return new UserInfoItemBinding((ConstraintLayout) rootView, likeButton, userInfoLayout,
          avatarImage, likeLayout, nickNameText);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
