/*
 * Binds a two-child item, an AppCompatImageView and an AppCompatTextView under a ConstraintLayout
 * root. inflate builds the adapter_author_home_ts_tab layout, optionally adds it to a parent and
 * passes the new view to bind. bind looks up ivIcon, then tvName, and throws naming the first one
 * absent.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class IconNameItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvName;

    public IconNameItemBinding2(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static IconNameItemBinding2 bind(@NonNull View rootView) {
        // Holds the current id, so the failure message names ivIcon or tvName, whichever was
        // missing first.
        int id;
        missingId:
        {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new IconNameItemBinding2((ConstraintLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static IconNameItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconNameItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater make layout params that fit that
    // parent while still returning the item's own root.
    View root = inflater.inflate(R.layout.adapter_author_home_ts_tab, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
