/*
 * Holds typed references to the views of the account_complete layout: a ConstraintLayout root, a
 * close image and a text view. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by id and either returns a binding or throws, naming the first id it could
 * not find. getRoot hands the root back so the caller can attach or display it.
 */
package app.viewbinding;

import android.view.View;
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
public final class AccountCompleteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvCompleteAccount;

    public AccountCompleteBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView ivClose,
                                  @NonNull TextView tvCompleteAccount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCompleteAccount = tvCompleteAccount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCompleteBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before searching, so when a break leaves the block, id still holds the
        // resource that was not found. Checks run in a fixed order: if ivClose and tvTitle are
        // both absent, the message names ivClose.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_complete_account;
            TextView tvCompleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleteAccount == null) {
                break missingId;
            }

            // bind fails unless the layout has this view, even though no field keeps it.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException.
            return new AccountCompleteBinding((ConstraintLayout) rootView, ivClose,
                    tvCompleteAccount);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static AccountCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, while parent still supplies
    // layout params for it. The root is added by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.account_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
