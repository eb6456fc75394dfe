/*
 * Binds a recharge form rooted in a RelativeLayout: name and number inputs, a close image, a
 * commit text and a tips text. bind checks nine IDs under the root and keeps five of them. Three
 * LinearLayout rows and a title text must exist but are not stored. A missing ID throws instead of
 * returning a binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class RechargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView tipsText;

  /**
   * nameInput and numberInput are both EditText, and commitButton and tipsText are both TextView.
   * Swapping either pair in bind's call still compiles but binds the wrong views.
   */
  public RechargeBinding(@NonNull RelativeLayout rootView, @NonNull EditText nameInput,
      @NonNull EditText numberInput, @NonNull ImageView closeButton, @NonNull TextView commitButton,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.numberInput = numberInput;
    this.closeButton = closeButton;
    this.commitButton = commitButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: the two inputs, the close image, the three rows, then commit, tips
    // and title. id holds the failing ID when break runs, so a layout missing only
    // tv_recharge_title fails after all eight others were found.
    missingId: {
      id = R.id.et_recharge_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_recharge_number;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.img_recharge_tip_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_recharge_name;
      LinearLayout llRechargeName = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeName == null) {
        break missingId;
      }

      id = R.id.ll_recharge_number;
      LinearLayout llRechargeNumber = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeNumber == null) {
        break missingId;
      }

      id = R.id.ll_recharge_real_name;
      LinearLayout llRechargeRealName = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeRealName == null) {
        break missingId;
      }

      id = R.id.tv_recharge_commit;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips_des;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new RechargeBinding((RelativeLayout) rootView, nameInput, numberInput, closeButton,
          commitButton, tipsText);
    }
    // Reached only through a break; the resource name of the ID in id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
