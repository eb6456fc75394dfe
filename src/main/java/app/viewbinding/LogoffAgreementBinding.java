/*
 * Wraps the views of the logoff agreement layout (R.layout.logoff_agreement) in typed fields.
 * inflate creates the layout without attaching it, optionally adds it to a parent, and then hands
 * the root to bind. bind checks seven children in a fixed order and throws on the first absent one
 * with its resource name; otherwise it builds the binding. Several fields have names that differ
 * from the IDs they are read from, so match fields to IDs through bind rather than by name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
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
 * 注销账号协议模版
 */
public final class LogoffAgreementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 勾选框 - 同意用户协议
     */
    @NonNull
    public final CheckBox agreeCheckBox;
    /**
     * 返回键
     */
    @NonNull
    public final ImageView ivLogoffAgreementBack;
    /**
     * Read from R.id.tv_apply_destroy_content.
     */
    @NonNull
    public final TextView contentText;
    /**
     * Read from R.id.tv_apply_destroy_warn.
     */
    @NonNull
    public final TextView warnText;
    @NonNull
    public final TextView tvLogoffAgreementAgree;
    @NonNull
    public final View viewLogoffAgreementAgree;

    public LogoffAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCheckBox,
            @NonNull ImageView ivLogoffAgreementBack, @NonNull TextView contentText,
            @NonNull TextView warnText, @NonNull TextView tvLogoffAgreementAgree,
            @NonNull View viewLogoffAgreementAgree) {
        this.rootView = rootView;
        this.agreeCheckBox = agreeCheckBox;
        this.ivLogoffAgreementBack = ivLogoffAgreementBack;
        this.contentText = contentText;
        this.warnText = warnText;
        this.tvLogoffAgreementAgree = tvLogoffAgreementAgree;
        this.viewLogoffAgreementAgree = viewLogoffAgreementAgree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoffAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The check box field is filled from cb_logoff_agreement_agree, so renaming that ID in
            // the layout makes bind fail at this first lookup.
            id = R.id.cb_logoff_agreement_agree;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            // cl_logoff_agreement_title must exist for bind to succeed, but it is only checked and
            // not passed to the constructor.
            id = R.id.cl_logoff_agreement_title;
            ConstraintLayout clLogoffAgreementTitle = ViewBindings.findChildViewById(rootView, id);
            if (clLogoffAgreementTitle == null) {
                break missingId;
            }

            id = R.id.iv_logoff_agreement_back;
            ImageView ivLogoffAgreementBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoffAgreementBack == null) {
                break missingId;
            }

            id = R.id.tv_apply_destroy_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_apply_destroy_warn;
            TextView warnText = ViewBindings.findChildViewById(rootView, id);
            if (warnText == null) {
                break missingId;
            }

            id = R.id.tv_logoff_agreement_agree;
            TextView tvLogoffAgreementAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoffAgreementAgree == null) {
                break missingId;
            }

            id = R.id.view_logoff_agreement_agree;
            View viewLogoffAgreementAgree = ViewBindings.findChildViewById(rootView, id);
            if (viewLogoffAgreementAgree == null) {
                break missingId;
            }

            // Seven views were checked but only six are passed on; the title container is not
            // among them.
            return new LogoffAgreementBinding((ConstraintLayout) rootView, agreeCheckBox,
                    ivLogoffAgreementBack, contentText, warnText, tvLogoffAgreementAgree,
                    viewLogoffAgreementAgree);
        }
        // Reached only through a break, so id names the missing view; for example, the message
        // ends in "id/view_logoff_agreement_agree" when that view is the only one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static LogoffAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Any given parent only supplies layout params here, because attachToRoot is false.
    View root = inflater.inflate(R.layout.logoff_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
