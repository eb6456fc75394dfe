/*
 * Binds an icon-and-text layout under a RelativeLayout root and exposes only the text view. bind
 * first looks up the icon id, then casts the root, then looks up the text id. It builds the
 * binding only when both lookups succeed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Text view found by id tv_text under the root.
   */
  @NonNull
  public final TextView tvText;

  public IconTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when both iv_icon and tv_text are found; otherwise it throws
   * NullPointerException naming the first absent one.
   */
  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast comes before the tv_text lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when tv_text is also missing.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new IconTextBinding(layout, tvText);
    }
    // Builds the message from the id recorded before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
