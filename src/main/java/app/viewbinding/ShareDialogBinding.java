/*
 * Inflates or binds the share_dialog layout into a holder with two RecyclerViews, a cancel icon, a
 * line and a circle title. Both inflate overloads call bind, which looks up six ids in a fixed
 * order and throws a NullPointerException naming the first one absent. tv_title is required there
 * but not stored. The root must be a ConstraintLayout or the cast in bind throws.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View hLine;

  @NonNull
  public final ImageView ivCancel;

  /**
   * This field is filled from the view with id rv_share_game_circle_list, so the field name and
   * the id do not match.
   */
  @NonNull
  public final RecyclerView rvSharePrireNixList;

  @NonNull
  public final RecyclerView rvSharePlatformList;

  @NonNull
  public final TextView tvCircleTitle;

  public ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View hLine,
      @NonNull ImageView ivCancel, @NonNull RecyclerView rvSharePrireNixList,
      @NonNull RecyclerView rvSharePlatformList, @NonNull TextView tvCircleTitle) {
    this.rootView = rootView;
    this.hLine = hLine;
    this.ivCancel = ivCancel;
    this.rvSharePrireNixList = rvSharePrireNixList;
    this.rvSharePlatformList = rvSharePlatformList;
    this.tvCircleTitle = tvCircleTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.h_line;
      View hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rv_share_game_circle_list;
      RecyclerView rvSharePrireNixList = ViewBindings.findChildViewById(rootView, id);
      if (rvSharePrireNixList == null) {
        break missingId;
      }

      id = R.id.rv_share_platform_list;
      RecyclerView rvSharePlatformList = ViewBindings.findChildViewById(rootView, id);
      if (rvSharePlatformList == null) {
        break missingId;
      }

      id = R.id.tv_circle_title;
      TextView tvCircleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTitle == null) {
        break missingId;
      }

      // tv_title is only checked for presence; if it is absent, bind throws even when every stored
      // view was found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShareDialogBinding((ConstraintLayout) rootView, hLine, ivCancel,
          rvSharePrireNixList, rvSharePlatformList, tvCircleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root itself rather
    // than parent, which bind needs. When attachToParent is true, the root is added afterward, and
    // that requires parent to be non-null.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
