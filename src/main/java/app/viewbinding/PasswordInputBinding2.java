/*
 * Binds a password entry view made of one EditText and four separate views for the entered places,
 * kept in final fields next to the root. bind finds the EditText first, then the four views, and
 * throws a NullPointerException naming the first id it cannot find. The root is kept as a plain
 * View with no cast, so a root of any type is accepted.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PasswordInputBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final View passwordFour;

  @NonNull
  public final View passwordOne;

  @NonNull
  public final View passwordThree;

  @NonNull
  public final View passwordTwo;

  /**
   * Parameters run Four, One, Three, Two rather than in numeric order; callers must pass views in
   * exactly this order, because all four share the type View and a mix-up still compiles.
   */
  public PasswordInputBinding2(@NonNull View rootView, @NonNull EditText passwordInput,
      @NonNull View passwordFour, @NonNull View passwordOne, @NonNull View passwordThree,
      @NonNull View passwordTwo) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.passwordFour = passwordFour;
    this.passwordOne = passwordOne;
    this.passwordThree = passwordThree;
    this.passwordTwo = passwordTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordFour;
      View passwordFour = ViewBindings.findChildViewById(rootView, id);
      if (passwordFour == null) {
        break missingId;
      }

      id = R.id.passwordOne;
      View passwordOne = ViewBindings.findChildViewById(rootView, id);
      if (passwordOne == null) {
        break missingId;
      }

      id = R.id.passwordThree;
      View passwordThree = ViewBindings.findChildViewById(rootView, id);
      if (passwordThree == null) {
        break missingId;
      }

      id = R.id.passwordTwo;
      View passwordTwo = ViewBindings.findChildViewById(rootView, id);
      if (passwordTwo == null) {
        break missingId;
      }

      // The lookups above run in the same Four, One, Three, Two order, so this call lines each
      // view up with its matching parameter.
      return new PasswordInputBinding2(rootView, passwordInput, passwordFour, passwordOne,
          passwordThree, passwordTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
