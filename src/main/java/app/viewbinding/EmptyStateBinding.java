/*
 * Binds an already inflated view with a ConstraintLayout root to its Lottie animation and a text
 * child. bind requires three ids in order and throws a NullPointerException naming the first
 * absent one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final TextView goCreateText;

  /**
   * lavEmpty is stored as emptyAnimation and tvGoCreate as goCreateText.
   */
  public EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavEmpty, @NonNull TextView tvGoCreate) {
    this.rootView = rootView;
    this.emptyAnimation = lavEmpty;
    this.goCreateText = tvGoCreate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.lav_empty;
      LottieAnimationView lavEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lavEmpty == null) {
        break missingId;
      }

      // tv_empty_tips is required for bind to succeed, but the binding keeps no field for it.
      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_go_create;
      TextView tvGoCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCreate == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, lavEmpty, tvGoCreate);
    }
    // getResourceName turns the integer id into its full resource name, so the message ends with a
    // name of the form package:id/tv_go_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
