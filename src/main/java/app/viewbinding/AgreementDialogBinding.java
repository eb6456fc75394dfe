/*
 * Binds the agreement dialog layout. bind looks up the required child views by id under a
 * ConstraintLayout root and passes the ones it keeps to the constructor, and getRoot returns that
 * root. If a required id is absent, bind stops at the first one in lookup order and throws a
 * NullPointerException naming that resource.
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
public final class AgreementDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView agreeButton;

    @NonNull
    public final TextView content;

    @NonNull
    public final View background;

    /**
     * Parameters arrive background first and rootView last, unlike the field order, so arguments
     * must be passed by position exactly as bind does.
     */
    public AgreementDialogBinding(@NonNull View background, @NonNull TextView agreeButton,
                                  @NonNull TextView content, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.content = content;
        this.background = background;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, and the code after the block turns it into a resource name for the message.
        missingId:
        {
            id = R.id.ivIcon;
            // ivIcon is only checked, not stored, so the layout must still contain it or bind
            // throws.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAgree;
            TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvSpace;
            TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvSpace == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            return new AgreementDialogBinding(viewBg, agreeButton, content,
                    (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
