/*
 * Wraps an inflated banner item layout whose root is a ConstraintLayout, giving typed access to
 * its child views. bind finds each required child by resource id and returns a filled instance, or
 * throws with the name of the first id it could not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView image;

  /**
   * Takes image before backgroundImage, which differs from the field order, so arguments must
   * follow this parameter order and not the declaration order.
   */
  public BannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView backgroundImage, @NonNull TextView descText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.descText = descText;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the missing one in it; if ivBg is
    // absent, iv was already found and the message names ivBg. tvTitle must also be present for
    // bind to succeed.
    missingId: {
      id = R.id.iv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BannerItemBinding((ConstraintLayout) rootView, image, backgroundImage, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
