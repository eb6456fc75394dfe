/*
 * Binds a small item layout of an icon and a name under a ConstraintLayout root. The inflate
 * overloads create the view from the icon_name_item layout and hand it to bind. bind finds both
 * children or throws, naming the missing one.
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
public final class IconNameItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView name;

    public IconNameItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public static IconNameItemBinding bind(@NonNull View view) {
        // Child IDs differ from field names: iv_icon fills icon and tv_name fills name.
        int id = R.id.iv_icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (icon != null) {
            id = R.id.tv_name;
            AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (name != null) {
                return new IconNameItemBinding((ConstraintLayout) view, icon, name);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static IconNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root from the parent. Attaching is done by the next step.
    View root = inflater.inflate(R.layout.icon_name_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
