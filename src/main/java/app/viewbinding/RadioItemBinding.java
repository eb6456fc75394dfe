/*
 * Binds the radio_item layout, a ConstraintLayout root with a single text child. inflate builds
 * the tree and calls bind. bind finds the child by id and returns the binding, or throws a
 * NullPointerException naming the id if the child is absent.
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
public final class RadioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rbText;

  public RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rbText) {
    this.rootView = rootView;
    this.rbText = rbText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure message always names rb.
    int id;
    missingId: {
      // The child with id rb is exposed as rbText. The lookup only asks for a TextView, so any
      // TextView subclass with that id fits.
      id = R.id.rb;
      TextView rbText = ViewBindings.findChildViewById(rootView, id);
      if (rbText == null) {
        break missingId;
      }

      return new RadioItemBinding((ConstraintLayout) rootView, rbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes from the XML unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here, and addView does the attaching, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
