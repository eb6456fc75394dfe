/*
 * Holds typed references to the views of a layout whose root is a FrameLayout: two button texts, a
 * title, a content text, a state image and two divider views. bind resolves each child by id under
 * the given root and either returns a binding with every field set or throws, so no field is null
 * after bind. getRoot returns the same FrameLayout that bind received.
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

public final class LeftRightButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vDivider;

  /**
   * Stores each argument as given; code other than bind that calls this must pass views that
   * really sit under rootView, because nothing here checks it.
   */
  public LeftRightButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView content, @NonNull ImageView ivState,
      @NonNull View lineHorizontal, @NonNull TextView title, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.ivState = ivState;
    this.lineHorizontal = lineHorizontal;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftRightButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup leaves the labelled block through break. id still holds that lookup's id,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all seven
      // children were found.
      return new LeftRightButtonBinding((FrameLayout) rootView, btnLeft, btnRight, content, ivState,
          lineHorizontal, title, vDivider);
    }
    // getResourceName expands the int id to a full name of the form package:id/entry, so a failed
    // first lookup yields a message ending in id/btnLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
