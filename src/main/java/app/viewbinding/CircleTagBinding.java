/*
 * Holds typed references to the views of a tag layout whose root is a ConstraintLayout. The static
 * bind method looks up each required child by id, stops at the first one absent and throws with
 * its resource name; otherwise it builds the binding, and getRoot hands back the root it was
 * given.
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
public final class CircleTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView circleTag;

  @NonNull
  public final TextView circleTitle;

  public CircleTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView circleTag,
      @NonNull TextView circleTitle) {
    this.rootView = rootView;
    this.circleTag = circleTag;
    this.circleTitle = circleTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleTagBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The ivCircle lookup only checks that the view is present; no field keeps it, yet a layout
      // without it still fails to bind.
      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvCircleTag;
      TextView circleTag = ViewBindings.findChildViewById(rootView, id);
      if (circleTag == null) {
        break missingId;
      }

      id = R.id.tvCircleTitle;
      TextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new CircleTagBinding((ConstraintLayout) rootView, circleTag, circleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
