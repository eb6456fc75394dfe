/*
 * Collects the views of a login title layout with a ConstraintLayout root into final fields. bind
 * looks up eight ids in a fixed order, and the first missing one aborts with a
 * NullPointerException naming that id. Six of the found views, plus the root, go into the binding,
 * and getRoot returns the root given to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class LoginTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView brandIcon;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView login;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tips;

  /**
   * Parameter order differs from the field declaration order: titleBar comes second, before
   * cancel, so positional calls must follow this signature.
   */
  public LoginTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView brandIcon, @NonNull TitleBarLayout titleBar,
      @NonNull TextView cancel, @NonNull TextView desc, @NonNull TextView login,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.brandIcon = brandIcon;
    this.titleBar = titleBar;
    this.cancel = cancel;
    this.desc = desc;
    this.login = login;
    this.tips = tips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTitleBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_brand_icon;
      ShapeableImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      // The status bar placeholder is only checked for presence and is not kept in a field, yet a
      // layout without it still fails to bind.
      id = R.id.sbphv_placeholder;
      StatusBarPlaceHolderView sbphvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (sbphvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tbl_title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // Like the placeholder, tvRequest is required but dropped once found.
      id = R.id.tvRequest;
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The argument order follows the constructor signature, not the field list; cancel, desc,
      // login and tips are all TextView, so swapping any of them would still compile and assign
      // the wrong view.
      return new LoginTitleBinding((ConstraintLayout) rootView, brandIcon, titleBar, cancel, desc,
          login, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the entry of the first absent id, for example id/tv_login if that view
    // were the first not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
