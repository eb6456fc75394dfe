/*
 * Binds a quit-game dialog whose root is a RelativeLayout. bind requires three text views to be
 * present but stores none of them, so an instance exposes only the root, kept in rootLayout and
 * returned by getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class QuitGameDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public QuitGameDialogBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuitGameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the exception after the block names the first of the three
      // views that is missing.
      id = R.id.tv_confirm_to_do_something;
      TextView tvConfirmToDoSomething = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmToDoSomething == null) {
        break missingId;
      }

      id = R.id.tv_quit_game_cancel;
      TextView tvQuitGameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGameCancel == null) {
        break missingId;
      }

      id = R.id.tv_quit_game_confirm;
      TextView tvQuitGameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGameConfirm == null) {
        break missingId;
      }

      // The root is cast only after all three checks pass, so a non-RelativeLayout root fails with
      // ClassCastException here.
      return new QuitGameDialogBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
