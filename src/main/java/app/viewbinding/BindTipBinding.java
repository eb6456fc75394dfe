/*
 * Wraps an inflated tip layout whose root is a ConstraintLayout and exposes its bind button and
 * close icon as typed fields. Callers get an instance through bind, which looks up each required
 * child by resource id, stops at the first one that is absent and throws with that id's resource
 * name. getRoot hands back the root for attaching to a parent.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class BindTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bindButton;

  @NonNull
  public final AppCompatImageView bindCloseIcon;

  public BindTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bindButton, @NonNull AppCompatImageView bindCloseIcon) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.bindCloseIcon = bindCloseIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the view that was missing.
    missingId: {
      id = R.id.btn_bind;
      AppCompatTextView bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.iv_bind_close;
      AppCompatImageView bindCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindCloseIcon == null) {
        break missingId;
      }

      // This lookup also decides success: a layout without tv_bind_tip makes bind throw, even
      // though no field keeps this view.
      id = R.id.tv_bind_tip;
      AppCompatTextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that can
      // only happen after all three children were found.
      return new BindTipBinding((ConstraintLayout) rootView, bindButton, bindCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
