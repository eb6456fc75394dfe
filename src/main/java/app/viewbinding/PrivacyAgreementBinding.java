/*
 * Binds the dialog_protocol_again layout, which has a LinearLayout root and four TextView
 * children, into final fields. inflate creates the view tree and optionally adds it to a parent.
 * bind then looks up the children by id in a fixed order and either builds the binding or throws
 * with the resource name of the first one missing.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class PrivacyAgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvCheckProtocol;

    @NonNull
    public final TextView tvNope;

    @NonNull
    public final TextView tvTitle;

    public PrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
            @NonNull TextView tvCheckProtocol, @NonNull TextView tvNope, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvCheckProtocol = tvCheckProtocol;
        this.tvNope = tvNope;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyAgreementBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The order tv_agree, tv_check_protocol, tv_nope, tv_title decides which id the message
        // names when more than one is absent; for example, with tv_nope and tv_title both absent,
        // only tv_nope is reported.
        missingId: {
            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_check_protocol;
            TextView tvCheckProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckProtocol == null) {
                break missingId;
            }

            id = R.id.tv_nope;
            TextView tvNope = ViewBindings.findChildViewById(rootView, id);
            if (tvNope == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PrivacyAgreementBinding((LinearLayout) rootView, tvAgree, tvCheckProtocol, tvNope, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is involved, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that inflate returns this layout's root and not the parent; attaching
    // is then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
