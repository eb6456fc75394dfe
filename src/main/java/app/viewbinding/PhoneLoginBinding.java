/*
 * Binds a ConstraintLayout-rooted phone login screen, keeping a title bar and three text views.
 * bind checks six children in order. The image under R.id.iv and the status bar placeholder must
 * exist, but only the title bar and the text views are stored. The first absent id is turned into
 * its resource name and thrown in a NullPointerException. If all six are found, the root is cast
 * to ConstraintLayout.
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
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class PhoneLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvPhoneNum;

    public PhoneLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBarLayout titleBar, @NonNull TextView tvDes, @NonNull TextView tvGetCode,
            @NonNull TextView tvPhoneNum) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvDes = tvDes;
        this.tvGetCode = tvGetCode;
        this.tvPhoneNum = tvPhoneNum;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhoneLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById is generic, so each result takes the type of the variable it is
            // assigned to. A child with the right id but another view class fails with
            // ClassCastException rather than the missing-view error.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv != null) {
                id = R.id.statusBarPlaceHolderView;
                StatusBarPlaceHolderView statusBarPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
                if (statusBarPlaceHolderView != null) {
                    id = R.id.titleBar;
                    TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        id = R.id.tvDes;
                        TextView tvDes = ViewBindings.findChildViewById(rootView, id);
                        if (tvDes != null) {
                            id = R.id.tvGetCode;
                            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
                            if (tvGetCode != null) {
                                id = R.id.tvPhoneNum;
                                TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
                                if (tvPhoneNum != null) {
                                    // The cast runs only after all six lookups succeed, so a root
                                    // that is not a ConstraintLayout fails here with
                                    // ClassCastException, never with the missing-view message.
                                    return new PhoneLoginBinding((ConstraintLayout) rootView, titleBar,
                                            tvDes, tvGetCode, tvPhoneNum);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
