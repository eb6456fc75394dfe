/*
 * Holds final references to the password input, the title bar and two text views of a
 * LinearLayout-rooted layout, filled by bind. bind checks the four ids in order, throws for the
 * first absent one, and otherwise builds the instance from the cast root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.MNPasswordEditText;
import com.meta.box.ui.view.TitleBarLayout;

public final class PasswordInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id et, typed as MNPasswordEditText.
   */
  @NonNull
  public final MNPasswordEditText etPassword;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvSentPhoneDes;

  public PasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull MNPasswordEditText etPassword, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvGetCode, @NonNull TextView tvSentPhoneDes) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvSentPhoneDes = tvSentPhoneDes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, which names its id.
    int id;
    // On a break, id keeps the value of the failed lookup, which the message below names.
    missingId: {
      id = R.id.et;
      MNPasswordEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvSentPhoneDes;
      TextView tvSentPhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSentPhoneDes == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other class throws ClassCastException here.
      return new PasswordInputBinding((LinearLayout) rootView, et, titleBar, tvGetCode,
          tvSentPhoneDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
