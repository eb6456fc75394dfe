/*
 * Binds a layout whose ConstraintLayout root must contain a FragmentContainerView with id
 * nav_host_fragment. inflate builds the layout and then passes its root to bind, which checks for
 * that child and keeps only the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class NavHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public NavHostBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static NavHostBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            return new NavHostBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static NavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, so bind
    // always sees the ConstraintLayout. parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.nav_host, parent, false);
    // When attachToParent is true the view is added by hand after inflation, and bind runs only
    // after that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
