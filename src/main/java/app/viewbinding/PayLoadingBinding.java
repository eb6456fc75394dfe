/*
 * Binds a FrameLayout loading overlay. bind requires both an image and a loading TextView but
 * keeps only the image, together with the cast root. If either child is not found, it throws a
 * NullPointerException naming the id of the first one missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PayLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView payLoadImage;

  public PayLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView payLoadImage) {
    this.rootView = rootView;
    this.payLoadImage = payLoadImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_pay_load;
      ImageView payLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (payLoadImage == null) {
        break missingId;
      }

      // The loading text is required though not stored; if it is absent, id is R.id.tv_loading at
      // the break and the message names it.
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new PayLoadingBinding((FrameLayout) rootView, payLoadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
