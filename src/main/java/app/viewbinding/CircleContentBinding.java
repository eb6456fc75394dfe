/*
 * Wraps an inflated view tree whose root is a RelativeLayout and exposes its two required TextView
 * children as final fields. bind looks each child up by resource id in a fixed order. It either
 * builds the binding or throws, naming the first id it could not find. getRoot hands back the same
 * root that bind received.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CircleContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView circleTopText;

  @NonNull
  public final TextView contentText;

  public CircleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView circleTopText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.circleTopText = circleTopText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names exactly the view
    // that came back null.
    int id;
    missingId: {
      id = R.id.tv_circle_top;
      TextView circleTopText = ViewBindings.findChildViewById(rootView, id);
      if (circleTopText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new CircleContentBinding((RelativeLayout) rootView, circleTopText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
