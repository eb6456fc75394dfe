/*
 * Binds a ConstraintLayout-rooted dialog view and exposes a TextView named btnPay, a cancel image,
 * an AppCompatEditText, a LinearLayout and two more TextViews. bind checks eleven child ids in a
 * fixed order and fails fast on the first missing one, breaking out of the labelled block to a
 * throw that names it. When all lookups succeed, the six kept views and the cast root go into the
 * constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/**
 * 创建verify_code_dialog的ViewBinding
 */
public final class VerifyCodeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final AppCompatEditText verifyCodeInput;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView countDownText;

    @NonNull
    public final TextView inputTitleText;

    /**
     * Arguments follow bind's lookup order; btnPay, countDownText and inputTitleText are all
     * TextView, so passing them in the wrong slots still compiles.
     */
    public VerifyCodeDialogBinding(@NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull TextView btnPay,
                                   @NonNull ImageView cancelButton,
                                   @NonNull AppCompatEditText verifyCodeInput,
                                   @NonNull LinearLayout loadingLayout,
                                   @NonNull TextView countDownText, @NonNull TextView inputTitleText) {
        this.rootLayout = rootLayout;
        this.btnPay = btnPay;
        this.cancelButton = cancelButton;
        this.verifyCodeInput = verifyCodeInput;
        this.loadingLayout = loadingLayout;
        this.countDownText = countDownText;
        this.inputTitleText = inputTitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VerifyCodeDialogBinding bind(@NonNull View rootView) {

        // Written before each lookup and left as it is on a break, so the throw reports the id
        // that failed.
        int id;

        missingId:
        {
            id = R.id.btn_pay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            // The lookup result is cast to AppCompatEditText at this assignment, so an
            // et_verify_code of another type throws ClassCastException before the null check.
            AppCompatEditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.img_pay_load;
            ImageView payLoadImage = ViewBindings.findChildViewById(rootView, id);
            if (payLoadImage == null) {
                break missingId;
            }

            id = R.id.ll_dlg_main;
            LinearLayout llDlgMain = ViewBindings.findChildViewById(rootView, id);
            if (llDlgMain == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.ll_phone_bound;
            LinearLayout llPhoneBound = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneBound == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.tv_input_title;
            // The view read from tv_input_title is what the binding exposes as inputTitleText.
            TextView inputTittleText = ViewBindings.findChildViewById(rootView, id);
            if (inputTittleText == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView payTitle = ViewBindings.findChildViewById(rootView, id);
            if (payTitle == null) {
                break missingId;
            }
            // Requires rootView itself to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new VerifyCodeDialogBinding((ConstraintLayout) rootView, btnPay,
                    cancelButton, verifyCodeInput, loadingLayout, countDownText, inputTittleText);
        }

        // Example: if btn_pay through ll_loading resolve but ll_phone_bound does not, id is
        // R.id.ll_phone_bound and its resource name ends the message; tv_count_down and the later
        // ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
