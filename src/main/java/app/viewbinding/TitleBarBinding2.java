/*
 * Gives typed access to two ImageButtons, a TextView and a divider View inside an inflated view
 * whose root is a ConstraintLayout. bind searches ib_back, ib_right_icon, tv_title and
 * view_title_divider in that order and stops at the first absent one with a NullPointerException
 * naming it. Otherwise it keeps all four, and the caller inflates the layout because no inflate
 * method exists.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibRightIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitleDivider;

  /**
   * ibBack and ibRightIcon share the type ImageButton, so swapping them compiles and binds each
   * field to the other's view.
   */
  public TitleBarBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibRightIcon, @NonNull TextView tvTitle,
      @NonNull View viewTitleDivider) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibRightIcon = ibRightIcon;
    this.tvTitle = tvTitle;
    this.viewTitleDivider = viewTitleDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_right_icon;
      ImageButton ibRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ibRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      // The root cast follows the four lookups, so a missing child is reported before a wrong root
      // type fails with ClassCastException.
      return new TitleBarBinding2((ConstraintLayout) rootView, ibBack, ibRightIcon, tvTitle,
          viewTitleDivider);
    }
    // id is the first id that was not found, resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
