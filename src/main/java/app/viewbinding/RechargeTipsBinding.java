/*
 * Binds an already-inflated recharge tips layout rooted in a RelativeLayout. bind requires six
 * ids, from line_horizontal through view_recharge_diver, and throws a NullPointerException naming
 * the first one absent. The description and title text views must exist but are not kept. The
 * holder therefore exposes only the two divider views and the cancel and confirm texts.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class RechargeTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final TextView tvRechargeTipsCancel;

  @NonNull
  public final TextView tvRechargeTipsSure;

  @NonNull
  public final View viewRechargeDiver;

  public RechargeTipsBinding(@NonNull RelativeLayout rootView, @NonNull View lineHorizontal,
      @NonNull TextView tvRechargeTipsCancel, @NonNull TextView tvRechargeTipsSure,
      @NonNull View viewRechargeDiver) {
    this.rootView = rootView;
    this.lineHorizontal = lineHorizontal;
    this.tvRechargeTipsCancel = tvRechargeTipsCancel;
    this.tvRechargeTipsSure = tvRechargeTipsSure;
    this.viewRechargeDiver = viewRechargeDiver;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeTipsBinding bind(@NonNull View rootView) {
    int id;
    // One exit serves all failures: the id variable is left at the id of the failed lookup.
    missingId: {
      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips_cancel;
      TextView tvRechargeTipsCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTipsCancel == null) {
        break missingId;
      }

      // tv_recharge_tips_des, and tv_recharge_title below, are required by bind but have no field,
      // so callers cannot reach them through this binding.
      id = R.id.tv_recharge_tips_des;
      TextView tvRechargeTipsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTipsDes == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips_sure;
      TextView tvRechargeTipsSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTipsSure == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.view_recharge_diver;
      View viewRechargeDiver = ViewBindings.findChildViewById(rootView, id);
      if (viewRechargeDiver == null) {
        break missingId;
      }

      // The root cast means a layout whose root is not a RelativeLayout throws ClassCastException,
      // even after all lookups pass.
      return new RechargeTipsBinding((RelativeLayout) rootView, lineHorizontal,
          tvRechargeTipsCancel, tvRechargeTipsSure, viewRechargeDiver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
