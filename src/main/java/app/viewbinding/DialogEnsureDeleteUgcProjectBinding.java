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
/**
 * Binding for a confirm dialog with cancel, confirm and content texts under a ConstraintLayout
 * root.
 */
public final class DialogEnsureDeleteUgcProjectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView contentText;

    /**
     * iconView holds the view found by iv_close, not the one found by iv_icon.
     */
    @NonNull
    public final ImageView iconView;

    public DialogEnsureDeleteUgcProjectBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView ivClose,
                                 @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
                                 @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.iconView = ivClose;
        this.cancelText = tvCancel;
        this.confirmText = tvConfirm;
        this.contentText = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnsureDeleteUgcProjectBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            // iv_close is checked first, so its absence is reported ahead of every other id.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // iv_icon must exist for bind to succeed, but it is not passed to the constructor and
            // no field keeps it.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast runs after all five lookups. A root of another type throws
            // ClassCastException.
            return new DialogEnsureDeleteUgcProjectBinding((ConstraintLayout) rootView, ivClose, tvCancel,
                    tvConfirm, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static DialogEnsureDeleteUgcProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnsureDeleteUgcProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ensure_delete_ugc_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
