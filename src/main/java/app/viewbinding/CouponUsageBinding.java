/*
 * Holds typed references to the views of the coupon_usage layout: the close icon, the loading
 * view, the list and the two answer texts. The inflate overloads build the view tree and pass its
 * root to bind. bind checks that each required child exists, casts the root to FrameLayout and
 * returns an instance, whose getRoot gives back that same root. If a child is missing, bind throws
 * a NullPointerException that names the resource.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class CouponUsageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView lvLoadingView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHappyToAccept;

  @NonNull
  public final TextView tvReject;

  public CouponUsageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LoadingView lvLoadingView, @NonNull RecyclerView rvList,
      @NonNull TextView tvHappyToAccept, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvLoadingView = lvLoadingView;
    this.rvList = rvList;
    this.tvHappyToAccept = tvHappyToAccept;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponUsageBinding bind(@NonNull View rootView) {
    // id holds the identifier of the lookup in progress, so after an early break it names the
    // first view in this order that was not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      // cl_content and tv_coupon_usage_intro are looked up only to require their presence; neither
      // reaches the constructor, yet a layout without them fails to bind.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_loading_view;
      LoadingView lvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lvLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_coupon_usage_intro;
      TextView tvCouponUsageIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUsageIntro == null) {
        break missingId;
      }

      id = R.id.tv_happy_to_accept;
      TextView tvHappyToAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvHappyToAccept == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a FrameLayout raises
      // ClassCastException instead of the missing-view error.
      return new CouponUsageBinding((FrameLayout) rootView, ivClose, lvLoadingView, rvList,
          tvHappyToAccept, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CouponUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's own root, which is what bind
    // needs; parent still supplies layout params, and attaching is done by hand, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
