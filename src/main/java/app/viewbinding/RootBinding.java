/*
 * Wraps a bare ConstraintLayout root with no child views to look up. inflate loads fragment_empty
 * and passes the root to bind, which only checks that it is non-null and casts it.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class RootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static RootBinding bind(@NonNull View view) {
        // Unlike the other bind methods, this one looks up no ids, so the only failure it reports
        // is a null view.
        if (view != null) {
            return new RootBinding((ConstraintLayout) view);
        }
        // The message is the field name rather than a resource id, because there is no id to
        // report.
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // As in the other inflate methods, attach is false here and the add is done below, so bind
    // always receives the new root itself.
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
