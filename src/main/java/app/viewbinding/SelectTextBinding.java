/*
 * Binds a ConstraintLayout root holding two text views, one for the selected state and one for the
 * unselected state. bind finds both children or throws with the missing one's resource name. The
 * inflate overloads build the layout and then call bind, so a binding is returned only after both
 * lookups succeed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SelectTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelectText;

  @NonNull
  public final TextView tvUnselectText;

  public SelectTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSelectText,
      @NonNull TextView tvUnselectText) {
    this.rootView = rootView;
    this.tvSelectText = tvSelectText;
    this.tvUnselectText = tvUnselectText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id for the error message.
    int id;
    // Breaking out of this block skips the return and leaves id set to the failing lookup, which
    // feeds the message below.
    missingId: {
      id = R.id.tv_select_text;
      // The selected text is checked first, so if both views are absent the error names
      // tv_select_text.
      TextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      id = R.id.tv_unselect_text;
      TextView tvUnselectText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectText == null) {
        break missingId;
      }

      // Both fields are non-null here because each null result broke out above; the cast still
      // throws if the root is not a ConstraintLayout.
      return new SelectTextBinding((ConstraintLayout) rootView, tvSelectText, tvUnselectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, and the view is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.select_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
