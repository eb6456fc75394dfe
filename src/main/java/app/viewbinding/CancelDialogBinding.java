/*
 * Binds an already-inflated cancel dialog layout. bind looks up four child views by id, stops at
 * the first one absent, and wraps the ConstraintLayout root plus three of those views in a holder
 * with final fields. The class has no inflate method, so callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CancelDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View vLine;

  public CancelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView tvDesc, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvDesc = tvDesc;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure exit. On break, id still holds the
    // id tried last, so the exception names the first absent view in this order.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // llBtn must exist for bind to succeed, but it is not kept in any field.
      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new CancelDialogBinding((ConstraintLayout) rootView, btnCancel, tvDesc, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
