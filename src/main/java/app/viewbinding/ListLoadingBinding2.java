/*
 * Binds a list screen that has a close icon, a loading view and a RecyclerView. bind requires five
 * child ids, checks them in order, and throws a NullPointerException naming the first absent one.
 * Only three of those views plus the root reach the constructor; cl_content and
 * tv_coupon_usage_intro are looked up solely so that binding fails without them.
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
import com.meta.box.ui.view.LoadingView;

public final class ListLoadingBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView list;

  public ListLoadingBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull LoadingView loadingView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.loadingView = loadingView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding2 bind(@NonNull View rootView) {
    // Holds the id under test, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lv_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_coupon_usage_intro;
      // Checked last, so if every other view exists but this one does not, the exception names
      // tv_coupon_usage_intro and no binding is built.
      TextView tvCouponUsageIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUsageIntro == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListLoadingBinding2((ConstraintLayout) rootView, closeIcon, loadingView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
