/*
 * Binds the views of a confirm-dialog layout whose root is a FrameLayout and exposes two
 * ConstraintLayout sections and four text views as final fields. bind checks twelve ids in a fixed
 * order, and every one of them must resolve. It keeps six of the found views, passes them to the
 * constructor with the root, and throws an exception naming the first missing id otherwise. No
 * inflate method is declared here, so callers must inflate the layout themselves and hand its root
 * to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class ConfirmDialogBinding5 implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to FrameLayout to fill it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMid;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView tvConfirmLeftBtn;

  @NonNull
  public final TextView tvConfirmRightBtn;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Filled from R.id.tv_rollback_btn; the constructor receives it as tvRollbackBtn and stores it
   * under this name.
   */
  @NonNull
  public final TextView rollbackButton;

  public ConfirmDialogBinding5(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMid, @NonNull ConstraintLayout clTop,
      @NonNull TextView tvConfirmLeftBtn, @NonNull TextView tvConfirmRightBtn,
      @NonNull TextView tvCountDown, @NonNull TextView tvRollbackBtn) {
    this.rootView = rootView;
    this.clMid = clMid;
    this.clTop = clTop;
    this.tvConfirmLeftBtn = tvConfirmLeftBtn;
    this.tvConfirmRightBtn = tvConfirmRightBtn;
    this.tvCountDown = tvCountDown;
    this.rollbackButton = tvRollbackBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding5 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block carries the id of the first view not
    // found to the message below; e.g. if cl_mid and cl_top exist but iv_icon does not, the
    // message names iv_icon.
    missingId: {
      id = R.id.cl_mid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // iv_icon, tv_confirm_content, tv_confirm_title, tv_content_1, tv_content_2 and tv_title are
      // checked for presence too, so the layout must contain each of them for bind to succeed.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm_content;
      TextView tvConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm_left_btn;
      TextView tvConfirmLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_right_btn;
      TextView tvConfirmRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      TextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_rollback_btn;
      TextView tvRollbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException. Arguments
      // follow the constructor's order, so tvRollbackBtn lands in rollbackButton.
      return new ConfirmDialogBinding5((FrameLayout) rootView, clMid, clTop, tvConfirmLeftBtn,
          tvConfirmRightBtn, tvCountDown, tvRollbackBtn);
    }
    // Reached only through a break; getResourceName converts the failing id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
