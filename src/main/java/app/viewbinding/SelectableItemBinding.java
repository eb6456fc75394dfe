/*
 * Binds the adapter_share_ugc_publish layout, a ConstraintLayout holding a ShapeableImageView, a
 * check ImageView and a name TextView. The inflate overloads build the tree and pass it to bind.
 * bind looks up all three ids in order, keeps each view, and throws a NullPointerException naming
 * the first id that is missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class SelectableItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView name;

    public SelectableItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ShapeableImageView image, @NonNull ImageView ivCheck,
                                 @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.ivCheck = ivCheck;
        this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv;
            // The view at id iv must be a ShapeableImageView; a plain ImageView there makes this
            // assignment throw ClassCastException instead of reporting a missing id.
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new SelectableItemBinding((ConstraintLayout) rootView, image, ivCheck, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, so the inflater returns the inflated root itself rather
    // than the parent. Attaching goes through addView below, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_share_ugc_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
