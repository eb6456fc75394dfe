/*
 * Binds the dialog layout inflated from R.layout.dialog_password_set_success and exposes only its
 * close icon and the tvIKnow text view. bind requires five children (ivClose, ivIcon, tvContent,
 * tvIKnow and tvTitle) but discards icon, content and title once it confirms they exist. Removing
 * any of those from the layout therefore makes bind throw, even though no field refers to them.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvIKnow;

    public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvIKnow) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvIKnow = tvIKnow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View view) {
        // Lookups run in this order and i records the current id; e.g. a missing tvContent leaves
        // i at R.id.tvContent, and the exception names that resource.
        int i = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(view, i);
        if (ivClose != null) {
            i = R.id.ivIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.tvContent;
                TextView tvContent = ViewBindings.findChildViewById(view, i);
                if (tvContent != null) {
                    i = R.id.tvIKnow;
                    TextView tvIKnow = ViewBindings.findChildViewById(view, i);
                    if (tvIKnow != null) {
                        i = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(view, i);
                        if (tvTitle != null) {
                            return new ConfirmDialogBinding((ConstraintLayout) view, ivClose, tvIKnow);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root so that bind
    // receives it. Attaching is then done by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_password_set_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
