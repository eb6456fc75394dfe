package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * Binding for a ConstraintLayout root that wraps one RelativeLayout with the id rlJalveRen.
 */
public final class JalveRenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlJalveRen;

  public JalveRenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlJalveRen) {
    this.rootView = rootView;
    this.rlJalveRen = rlJalveRen;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The cast to ConstraintLayout runs after rlJalveRen is found. A missing child therefore throws
   * NullPointerException before a wrong root type throws ClassCastException.
   */
  @NonNull
  public static JalveRenBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.rlJalveRen;
      RelativeLayout rlJalveRen = ViewBindings.findChildViewById(rootView, id);
      if (rlJalveRen == null) {
        break missingId;
      }

      return new JalveRenBinding((ConstraintLayout) rootView, rlJalveRen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
