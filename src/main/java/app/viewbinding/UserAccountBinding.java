/*
 * Binds a ConstraintLayout-rooted account row: avatar, name, number, login type, expiry and
 * selection labels, a delete image, a click area and a top line. bind looks up all nine children
 * in declaration order and builds the binding only when every one is present. Otherwise it throws
 * a NullPointerException with the resource name of the first id that is missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class UserAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind casts the child with id ivSelected to TextView, so the layout must place a TextView or
   * subclass there, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivSelected;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  /**
   * bind casts the child with id tvDelete to ImageView, so the layout must place an ImageView or
   * subclass there.
   */
  @NonNull
  public final ImageView tvDelete;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvMetaNumber;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so any view type under id view_click passes bind without a cast.
   */
  @NonNull
  public final View viewClick;

  @NonNull
  public final View viewLineTop;

  public UserAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivSelected,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull ImageView tvDelete,
      @NonNull TextView tvExpired, @NonNull TextView tvLoginType, @NonNull TextView tvMetaNumber,
      @NonNull TextView tvUserName, @NonNull View viewClick, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivUserAvatar = ivUserAvatar;
    this.tvDelete = tvDelete;
    this.tvExpired = tvExpired;
    this.tvLoginType = tvLoginType;
    this.tvMetaNumber = tvMetaNumber;
    this.tvUserName = tvUserName;
    this.viewClick = viewClick;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountBinding bind(@NonNull View rootView) {
    // id follows the current lookup so that, when a child is absent, the code after the block can
    // name it.
    int id;
    missingId: {
      id = R.id.ivSelected;
      TextView ivSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ImageView tvDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      TextView tvLoginType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvMetaNumber;
      TextView tvMetaNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMetaNumber == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // All nine children are confirmed non-null before the root is cast to ConstraintLayout and
      // the binding is built.
      return new UserAccountBinding((ConstraintLayout) rootView, ivSelected, ivUserAvatar, tvDelete,
          tvExpired, tvLoginType, tvMetaNumber, tvUserName, viewClick, viewLineTop);
    }
    // Reached only by a break; id is the first missing child, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
