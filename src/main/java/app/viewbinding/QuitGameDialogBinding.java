/*
 * Requires three text views inside a RelativeLayout root but keeps none of them, exposing only the
 * root. No inflate is offered, so bind works on a tree inflated elsewhere and throws naming the
 * first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class QuitGameDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public QuitGameDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitGameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_mgs_quit_msg;
      // Each lookup casts to AppCompatTextView, so all three views must be of that class or a
      // subclass, not plain TextView.
      AppCompatTextView tvMsgQuitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgQuitMsg == null) {
        break missingId;
      }

      id = R.id.tv_quit_game_cancel;
      AppCompatTextView tvQuitGameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGameCancel == null) {
        break missingId;
      }

      id = R.id.tv_quit_game_confirm;
      AppCompatTextView tvQuitGameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGameConfirm == null) {
        break missingId;
      }

      // The found views are dropped here; reaching this line only proves that all three exist.
      return new QuitGameDialogBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
