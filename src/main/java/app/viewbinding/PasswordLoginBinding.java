/*
 * Binds a ConstraintLayout-rooted screen holding an AppCompatEditText, an AppCompatImageView, a
 * LoadingView, a TitleBarLayout, several text views, two plain divider-style Views and an included
 * layout wrapped in PrivacyDialogBinding. bind walks thirteen ids in a fixed order, and each must
 * be present for bind to return. The first id not found ends the walk and is reported by name. The
 * included layout is bound by finding its root under include_privacy and passing that view to
 * PrivacyDialogBinding.bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class PasswordLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View accountLine;

    /**
     * Built from the view with id include_privacy, so the field name and the id differ.
     */
    @NonNull
    public final PrivacyDialogBinding privacyInclude;

    @NonNull
    public final AppCompatEditText inputPassword;

    @NonNull
    public final AppCompatImageView inputPasswordEyes;

    /**
     * Found under the id lv, not under a name matching the field.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final View passwordLine;

    /**
     * Found under the id tbl.
     */
    @NonNull
    public final TitleBarLayout titleBarLayout;

    @NonNull
    public final TextView tvMetaNumber;

    @NonNull
    public final TextView tvRegister;

    public PasswordLoginBinding(@NonNull ConstraintLayout root, @NonNull View accountLine,
            @NonNull PrivacyDialogBinding privacyInclude,
            @NonNull AppCompatEditText inputPassword,
            @NonNull AppCompatImageView inputPasswordEyes, @NonNull LoadingView loadingView,
            @NonNull View passwordLine, @NonNull TitleBarLayout titleBarLayout,
            @NonNull TextView tvMetaNumber, @NonNull TextView tvRegister) {
        this.root = root;
        this.accountLine = accountLine;
        this.privacyInclude = privacyInclude;
        this.inputPassword = inputPassword;
        this.inputPasswordEyes = inputPasswordEyes;
        this.loadingView = loadingView;
        this.passwordLine = passwordLine;
        this.titleBarLayout = titleBarLayout;
        this.tvMetaNumber = tvMetaNumber;
        this.tvRegister = tvRegister;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PasswordLoginBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress out of the labelled block for the error
        // message.
        int id;
        missingId: {
            id = R.id.account_line;
            // Plain View type, so any view class under account_line is accepted; the same holds
            // for password_line.
            View accountLine = ViewBindings.findChildViewById(rootView, id);
            if (accountLine == null) {
                break missingId;
            }

            id = R.id.include_privacy;
            View privacyInclude = ViewBindings.findChildViewById(rootView, id);
            if (privacyInclude == null) {
                break missingId;
            }
            // Only reached after the null check, so PrivacyDialogBinding.bind always gets a view.
            PrivacyDialogBinding binding_privacyInclude = PrivacyDialogBinding.bind(privacyInclude);

            id = R.id.inputPassword;
            // AppCompatEditText is inferred from the variable, so a different widget under
            // inputPassword fails with ClassCastException here.
            AppCompatEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.inputPasswordEyes;
            AppCompatImageView inputPasswordEyes = ViewBindings.findChildViewById(rootView, id);
            if (inputPasswordEyes == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.password_line;
            View passwordLine = ViewBindings.findChildViewById(rootView, id);
            if (passwordLine == null) {
                break missingId;
            }

            id = R.id.sbphv;
            StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
            if (sbphv == null) {
                break missingId;
            }

            id = R.id.tbl;
            TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.tv_233_number_title;
            TextView tv233NumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tv233NumberTitle == null) {
                break missingId;
            }

            id = R.id.tv_233_password_title;
            TextView tv233PasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tv233PasswordTitle == null) {
                break missingId;
            }

            id = R.id.tvMetaNumber;
            TextView tvMetaNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMetaNumber == null) {
                break missingId;
            }

            id = R.id.tv_password_tips;
            AppCompatTextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordTips == null) {
                break missingId;
            }

            id = R.id.tvRegister;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            // The argument order must match the constructor. accountLine and passwordLine are both
            // View, and tvMetaNumber and tvRegister are both TextView, so a swap compiles but
            // binds the wrong views.
            return new PasswordLoginBinding((ConstraintLayout) rootView, accountLine,
                    binding_privacyInclude, inputPassword, inputPasswordEyes, loadingView,
                    passwordLine, titleBarLayout, tvMetaNumber, tvRegister);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, with all views present except tvRegister, the walk passes twelve checks, id
        // ends as R.id.tvRegister and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
