/*
 * Binds the activation-code layout: inflate creates the view tree from R.layout.activation_code
 * and hands its root to bind, which looks up each required child by id and wraps the results in a
 * holder. Six children must exist, but only the close icon and three text views are kept as
 * fields; the parent-info container and title are checked and then dropped.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ActivationCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final TextView tvActivationCode;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvEnterGame;

    public ActivationCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvActivationCode, @NonNull TextView tvCopy, @NonNull TextView tvEnterGame) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvActivationCode = tvActivationCode;
        this.tvCopy = tvCopy;
        this.tvEnterGame = tvEnterGame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Walks the children in a fixed order and returns only when every lookup succeeds. The first
     * null falls through to the throw below, so a layout missing several ids reports only the
     * earliest one in this order.
     */
    @NonNull
    public static ActivationCodeBinding bind(@NonNull View view) {
        // i always holds the id most recently searched for, and that is what the failure message
        // names; e.g. if tv_copy is absent, i is R.id.tv_copy when control reaches the throw.
        int i = R.id.cl_parent_info;
        LinearLayout clParentInfo = ViewBindings.findChildViewById(view, i);
        if (clParentInfo != null) {
            i = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(view, i);
            if (ivClose != null) {
                i = R.id.tv_activation_code;
                TextView tvActivationCode = ViewBindings.findChildViewById(view, i);
                if (tvActivationCode != null) {
                    i = R.id.tv_copy;
                    TextView tvCopy = ViewBindings.findChildViewById(view, i);
                    if (tvCopy != null) {
                        i = R.id.tv_enter_game;
                        TextView tvEnterGame = ViewBindings.findChildViewById(view, i);
                        if (tvEnterGame != null) {
                            i = R.id.tvTitle;
                            TextView textView = ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // The root itself is cast, so a layout whose top-level view is not
                                // a ConstraintLayout fails here with ClassCastException rather
                                // than with the missing-view error.
                                return new ActivationCodeBinding((ConstraintLayout) view, ivClose, tvActivationCode, tvCopy, tvEnterGame);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public static ActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the root by hand still lets the inflater use parent to build layout
    // params, while bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activation_code, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws NullPointerException; the one-argument overload passes false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
