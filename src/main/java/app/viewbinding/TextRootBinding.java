/*
 * Binds a layout whose root is itself a TextView, inflated from R.layout.dialog_user_name_tip.
 * Both inflate overloads create the view detached and add it to parent only when asked, then pass
 * it to bind. bind throws NullPointerException on a null root and ClassCastException when the root
 * is not a TextView.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class TextRootBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public TextRootBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextRootBinding((TextView) rootView);
  }

  @NonNull
  public static TextRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated TextView receives no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_name_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here. The view is added first and
      // bound afterwards.
      parent.addView(root);
    }
    return bind(root);
  }
}
