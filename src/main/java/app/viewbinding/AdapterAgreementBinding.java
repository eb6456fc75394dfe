package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class AdapterAgreementBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View vSplit;

    public AdapterAgreementBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppCompatTextView textView,
            @NonNull View vSplit
    ) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * ivArrow is required but not stored; only tv and v_split are exposed. The root must be a
     * RelativeLayout or the cast below throws ClassCastException.
     */
    @NonNull
    public static AdapterAgreementBinding bind(@NonNull View rootView) {
        int id;
        ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
        if (arrow != null) {
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.tv);
            if (textView != null) {
                View vSplit = ViewBindings.findChildViewById(rootView, R.id.v_split);
                if (vSplit != null) {
                    return new AdapterAgreementBinding((RelativeLayout) rootView, textView, vSplit);
                } else {
                    id = R.id.v_split;
                }
            } else {
                id = R.id.tv;
            }
        } else {
            id = R.id.ivArrow;
        }
        // Names whichever of ivArrow, tv or v_split was checked first and found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static AdapterAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
