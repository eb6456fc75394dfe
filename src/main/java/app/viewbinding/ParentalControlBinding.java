/*
 * Binds a ConstraintLayout root to a nested title-bar binding and four TextViews. bind first
 * checks that three arrow ImageViews exist, then finds the titleBar child as a plain View and
 * hands it to TitleBarBinding4.bind to build the nested binding. It then looks up the four
 * TextViews. Any id that resolves to no view throws a NullPointerException naming that id. The
 * arrows are checked but not kept, and getRoot returns the root.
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

public final class ParentalControlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds a nested binding rather than a View, so the title bar's own children are reached
     * through this object.
     */
    @NonNull
    public final TitleBarBinding4 titleBar;

    @NonNull
    public final TextView tvChargeManage;

    @NonNull
    public final TextView tvGameManage;

    @NonNull
    public final TextView tvOpenParentalMode;

    @NonNull
    public final TextView tvTimeManage;

    /**
     * The four TextView parameters share a type, so their order must match the argument order in
     * bind.
     */
    public ParentalControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBarBinding4 titleBar, @NonNull TextView tvChargeManage,
            @NonNull TextView tvGameManage, @NonNull TextView tvOpenParentalMode,
            @NonNull TextView tvTimeManage) {
        this.rootLayout = rootView;
        this.titleBar = titleBar;
        this.tvChargeManage = tvChargeManage;
        this.tvGameManage = tvGameManage;
        this.tvOpenParentalMode = tvOpenParentalMode;
        this.tvTimeManage = tvTimeManage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Expects the ConstraintLayout of the matching layout. The ids are checked in a fixed order:
     * three arrows, titleBar, then the four TextViews.
     */
    @NonNull
    public static ParentalControlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The three arrow lookups only enforce that the views exist; none of them is passed to
            // the constructor.
            id = R.id.ivChargeArrow;
            ImageView ivChargeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivChargeArrow == null) {
                break missingId;
            }

            id = R.id.ivGameArrow;
            ImageView ivGameArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivGameArrow == null) {
                break missingId;
            }

            id = R.id.ivTimeArrow;
            ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTimeArrow == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // Looked up as a plain View because its children are bound separately. The null check
            // runs first, so TitleBarBinding4.bind is called only on a view that exists.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the TextView lookups, so the nested binding is already built even if a
            // later lookup then fails.
            TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

            id = R.id.tvChargeManage;
            TextView tvChargeManage = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeManage == null) {
                break missingId;
            }

            id = R.id.tvGameManage;
            TextView tvGameManage = ViewBindings.findChildViewById(rootView, id);
            if (tvGameManage == null) {
                break missingId;
            }

            id = R.id.tvOpenParentalMode;
            TextView tvOpenParentalMode = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenParentalMode == null) {
                break missingId;
            }

            id = R.id.tvTimeManage;
            TextView tvTimeManage = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeManage == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only once every lookup has succeeded.
            return new ParentalControlBinding((ConstraintLayout) rootView, binding_titleBar,
                    tvChargeManage, tvGameManage, tvOpenParentalMode, tvTimeManage);
        }
        // getResourceName turns the int id into its readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
