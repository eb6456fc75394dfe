/*
 * Binds a quit-game dialog by checking that three text views exist under the ConstraintLayout
 * root, then keeps only the root. A missing id stops binding with a NullPointerException naming
 * that id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class QuitGameDialogBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is stored; the three text views checked in bind have no fields here.
   */
  public QuitGameDialogBinding3(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitGameDialogBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Reached only when all three lookups succeeded; the cast requires a ConstraintLayout root.
      return new QuitGameDialogBinding3((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
