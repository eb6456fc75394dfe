/*
 * Binds a FrameLayout dialog layout with a title, content text, a state image, two button
 * TextViews and two divider lines. bind looks up eight ids in a fixed order among the root's
 * descendants, including an inner ConstraintLayout that must be present. It throws a
 * NullPointerException naming the first id it does not find. Otherwise it casts the root and
 * passes the views to a constructor whose order differs from both the lookup order and the field
 * order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class TwoButtonDialogBinding2 implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView stateImage;

  @NonNull public final TextView contentText;

  @NonNull public final TextView leftButtonText;

  @NonNull public final View verticalLineView;

  @NonNull public final TextView rightButtonText;

  @NonNull public final View horizontalLineView;

  @NonNull public final TextView titleText;

  /**
   * Parameter order is left, right, content, state image, horizontal line, title, vertical line.
   * leftButtonText and rightButtonText are both TextViews, so swapping them compiles but wires
   * each button field to the other's view.
   */
  public TwoButtonDialogBinding2(
      @NonNull FrameLayout rootView,
      @NonNull TextView leftButtonText,
      @NonNull TextView rightButtonText,
      @NonNull TextView contentText,
      @NonNull ImageView stateImage,
      @NonNull View horizontalLineView,
      @NonNull TextView titleText,
      @NonNull View verticalLineView) {
    this.rootView = rootView;
    this.stateImage = stateImage;
    this.contentText = contentText;
    this.leftButtonText = leftButtonText;
    this.verticalLineView = verticalLineView;
    this.rightButtonText = rightButtonText;
    this.horizontalLineView = horizontalLineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonDialogBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break reports the right view. If btnLeft exists
    // but btnRight does not, the message names btnRight and the six later ids are skipped.
    int id;
    missingId:
    {
      id = R.id.btnLeft;
      TextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      // line_horizontal becomes horizontalLineView, while v_divider, looked up last, becomes
      // verticalLineView.
      id = R.id.line_horizontal;
      View horizontalLineView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.simple;
      // The inner ConstraintLayout must exist for bind to succeed. Its lookup sits between the
      // line and title lookups, which decides which id is reported when several are missing.
      ConstraintLayout simple = ViewBindings.findChildViewById(rootView, id);
      if (simple == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View verticalLineView = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups, so a wrong root type surfaces as a
      // ClassCastException instead of a missing-id error.
      return new TwoButtonDialogBinding2(
          (FrameLayout) rootView,
          leftButtonText,
          rightButtonText,
          contentText,
          stateImage,
          horizontalLineView,
          titleText,
          verticalLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
