/*
 * Binds the views of the logoff_phone_code layout: a code input, a back image, confirm, obtain and
 * phone texts, and a divider, under a ConstraintLayout root. inflate creates the layout and passes
 * its root to bind. bind checks nine child ids in a fixed order and throws naming the first
 * missing one, so a layout change that drops or renames any of them fails at bind time rather than
 * later at first use. Three of the checked views, a title layout, a text and a toolbar title, must
 * exist but are not kept.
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
import com.meta.box.ui.view.ClearEditText;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LogoffPhoneCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from id et_logoff_phone_code_code. In bind the local that holds it is named codeInput.
     */
    @NonNull
    public final ClearEditText phoneCodeInput;

    @NonNull
    public final ImageView ivLogoffPhoneCodeBack;

    @NonNull
    public final TextView tvLogoffPhoneCodeConfirm;

    @NonNull
    public final TextView tvLogoffPhoneCodeObtain;

    /**
     * Bound from id tv_logoff_phone_code_phone.
     */
    @NonNull
    public final TextView phoneText;

    /**
     * Bound from id view_logoff_phone_code_divider and typed only as View, so callers get no
     * subclass methods on it.
     */
    @NonNull
    public final View dividerView;

    /**
     * tvLogoffPhoneCodeConfirm, tvLogoffPhoneCodeObtain and phoneText are all TextViews, so their positions here and in
     * bind's call must stay aligned. A swap still compiles and binds the wrong view.
     */
    public LogoffPhoneCodeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ClearEditText phoneCodeInput,
            @NonNull ImageView ivLogoffPhoneCodeBack,
            @NonNull TextView tvLogoffPhoneCodeConfirm,
            @NonNull TextView tvLogoffPhoneCodeObtain,
            @NonNull TextView phoneText,
            @NonNull View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.phoneCodeInput = phoneCodeInput;
        this.ivLogoffPhoneCodeBack = ivLogoffPhoneCodeBack;
        this.tvLogoffPhoneCodeConfirm = tvLogoffPhoneCodeConfirm;
        this.tvLogoffPhoneCodeObtain = tvLogoffPhoneCodeObtain;
        this.phoneText = phoneText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LogoffPhoneCodeBinding bind(@NonNull View rootView) {
        int id;
        // The title ConstraintLayout must be present for bind to succeed, but it is dropped once
        // the check passes.
        ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.cl_logoff_phone_code_title);
        if (titleLayout != null) {
            ClearEditText codeInput = ViewBindings.findChildViewById(rootView, R.id.et_logoff_phone_code_code);
            if (codeInput != null) {
                ImageView ivLogoffPhoneCodeBack = ViewBindings.findChildViewById(rootView, R.id.iv_logoff_phone_code_back);
                if (ivLogoffPhoneCodeBack != null) {
                    TextView tvLogoffPhoneCodeConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_logoff_phone_code_confirm);
                    if (tvLogoffPhoneCodeConfirm != null) {
                        TextView tvLogoffPhoneCodeObtain = ViewBindings.findChildViewById(rootView, R.id.tv_logoff_phone_code_obtain);
                        if (tvLogoffPhoneCodeObtain != null) {
                            TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.tv_logoff_phone_code_phone);
                            if (phoneText != null) {
                                // textText and the titleText below are checked the same way and
                                // are also not stored.
                                TextView textText = ViewBindings.findChildViewById(rootView, R.id.tv_logoff_phone_code_text);
                                if (textText != null) {
                                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_logoff_phone_code_toolbar_title);
                                    if (titleText != null) {
                                        View dividerView = ViewBindings.findChildViewById(rootView, R.id.view_logoff_phone_code_divider);
                                        if (dividerView != null) {
                                            // The root is cast to ConstraintLayout, so rootView
                                            // must be this layout's root and not a child view.
                                            return new LogoffPhoneCodeBinding((ConstraintLayout) rootView,
                                                    codeInput,
                                                    ivLogoffPhoneCodeBack,
                                                    tvLogoffPhoneCodeConfirm,
                                                    tvLogoffPhoneCodeObtain,
                                                    phoneText,
                                                    dividerView
                                            );
                                        } else {
                                            id = R.id.view_logoff_phone_code_divider;
                                        }
                                    } else {
                                        id = R.id.tv_logoff_phone_code_toolbar_title;
                                    }
                                } else {
                                    id = R.id.tv_logoff_phone_code_text;
                                }
                            } else {
                                id = R.id.tv_logoff_phone_code_phone;
                            }
                        } else {
                            id = R.id.tv_logoff_phone_code_obtain;
                        }
                    } else {
                        id = R.id.tv_logoff_phone_code_confirm;
                    }
                } else {
                    id = R.id.iv_logoff_phone_code_back;
                }
            } else {
                id = R.id.et_logoff_phone_code_code;
            }
        } else {
            id = R.id.cl_logoff_phone_code_title;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static LogoffPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which bind's ConstraintLayout cast depends on. parent, when given, only supplies
    // layout params, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.logoff_phone_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing id throws with the root already
    // added to parent.
    return bind(root);
  }
}
