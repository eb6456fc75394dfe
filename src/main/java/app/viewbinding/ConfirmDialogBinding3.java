/*
 * Holds typed references to a confirm dialog's root LinearLayout and its cancel and confirm
 * TextViews. The static bind method finds each child by id and returns a new binding, or throws if
 * a child is missing. getRoot hands back the root, which callers use as the dialog's content.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ConfirmDialogBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  public ConfirmDialogBinding3(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding3 bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path while id still holds the id that failed. If
    // tvCancel and tvConfirm are both absent, the message names tvCancel, because it is checked
    // first.
    missingId: {
      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new ConfirmDialogBinding3((LinearLayout) rootView, cancelText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
