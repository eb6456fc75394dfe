/*
 * Wraps the sort_header layout, a RelativeLayout root with one TextView found under tvSort.
 * inflate builds the tree and passes it to bind. bind returns the binding or throws a
 * NullPointerException naming tvSort when that child is absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class SortHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvSort;

    public SortHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SortHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvSort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even though the child
            // was found.
            return new SortHeaderBinding((RelativeLayout) rootView, tvSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static SortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sort_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
