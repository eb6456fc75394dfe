/*
 * Gives typed access to a dialog layout's title, content text, two buttons, close icon and state
 * icon under a FrameLayout root. bind walks the required ids in a fixed order and stops at the
 * first one that cannot be found, reporting it by name. Otherwise it passes the found views to the
 * constructor. Callers inflate the layout themselves and hand its root to bind, and getRoot
 * returns that same root.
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

public final class DialogV2Binding implements ViewBinding {
  /**
   * Root view as cast to FrameLayout by bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView btnTop;

  @NonNull
  public final TextView contentV2;

  @NonNull
  public final ImageView ivCloseV2;

  @NonNull
  public final ImageView ivStateV2;

  @NonNull
  public final TextView titleV2;

  /**
   * Both buttons are TextViews, so swapping btnBottom and btnTop in a call still compiles but
   * binds each field to the wrong view.
   */
  public DialogV2Binding(@NonNull FrameLayout rootView, @NonNull TextView btnBottom,
      @NonNull TextView btnTop, @NonNull TextView contentV2, @NonNull ImageView ivCloseV2,
      @NonNull ImageView ivStateV2, @NonNull TextView titleV2) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.contentV2 = contentV2;
    this.ivCloseV2 = ivCloseV2;
    this.ivStateV2 = ivStateV2;
    this.titleV2 = titleV2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order shown, so when several ids are absent only the earliest is named;
   * with btnBottom and titleV2 both missing, the message names btnBottom.
   */
  @NonNull
  public static DialogV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btnBottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnTop;
      TextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.contentV2;
      TextView contentV2 = ViewBindings.findChildViewById(rootView, id);
      if (contentV2 == null) {
        break missingId;
      }

      id = R.id.ivCloseV2;
      ImageView ivCloseV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseV2 == null) {
        break missingId;
      }

      id = R.id.ivStateV2;
      ImageView ivStateV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStateV2 == null) {
        break missingId;
      }

      id = R.id.simpleV2;
      ConstraintLayout simpleV2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleV2 == null) {
        break missingId;
      }

      id = R.id.titleV2;
      TextView titleV2 = ViewBindings.findChildViewById(rootView, id);
      if (titleV2 == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all seven lookups, so a wrong root type surfaces as
      // ClassCastException only when every id was found.
      return new DialogV2Binding((FrameLayout) rootView, btnBottom, btnTop, contentV2, ivCloseV2,
          ivStateV2, titleV2);
    }
    // id still holds the value set just before the failing lookup, which is what makes the
    // reported name match the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
