/*
 * Holds typed references to the children of an already inflated view whose root is a
 * ConstraintLayout. There are no inflate methods, so the caller inflates the layout and passes its
 * root to bind. bind checks eleven child ids in a fixed order and stops at the first absent one
 * with a NullPointerException naming it. Otherwise it passes ten of the found views, in lookup
 * order, to the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CouponItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * icon holds the view found by iv_img.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llParentCouponInfo;

  @NonNull
  public final RelativeLayout rlParentImg;

  @NonNull
  public final TextView tvAction;

  /**
   * deductionText, statusText, infoText, limitText and itemTitle come from tv_deduction,
   * tv_get_status, tv_info, tv_limit and tv_title, so search the layout by those ids, not by the
   * field names.
   */
  @NonNull
  public final TextView deductionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View viewLine;

  /**
   * Parameters are positional and six of them are TextView, so swapping two TextView arguments
   * compiles but binds the wrong view; bind passes them in the order its lookups run.
   */
  public CouponItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llParentCouponInfo, @NonNull RelativeLayout rlParentImg,
      @NonNull TextView tvAction, @NonNull TextView tvDeduction, @NonNull TextView tvGetStatus,
      @NonNull TextView tvInfo, @NonNull TextView tvLimit, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.icon = ivImg;
    this.llParentCouponInfo = llParentCouponInfo;
    this.rlParentImg = rlParentImg;
    this.tvAction = tvAction;
    this.deductionText = tvDeduction;
    this.statusText = tvGetStatus;
    this.infoText = tvInfo;
    this.limitText = tvLimit;
    this.itemTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_parent_coupon_info;
      LinearLayout llParentCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (llParentCouponInfo == null) {
        break missingId;
      }

      // ll_parent_info must be present for bind to succeed, though the binding stores no field for
      // it.
      id = R.id.ll_parent_info;
      LinearLayout llParentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llParentInfo == null) {
        break missingId;
      }

      id = R.id.rl_parent_img;
      RelativeLayout rlParentImg = ViewBindings.findChildViewById(rootView, id);
      if (rlParentImg == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_deduction;
      TextView tvDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeduction == null) {
        break missingId;
      }

      id = R.id.tv_get_status;
      TextView tvGetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStatus == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a missing child is reported before a root
      // of the wrong type fails with ClassCastException.
      return new CouponItemBinding3((ConstraintLayout) rootView, ivImg, llParentCouponInfo,
          rlParentImg, tvAction, tvDeduction, tvGetStatus, tvInfo, tvLimit, tvTitle, viewLine);
    }
    // Because id is reassigned before each lookup, it names the first absent view. For example, if
    // tv_limit is missing, tv_title and view_line are never searched and the message names
    // tv_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
