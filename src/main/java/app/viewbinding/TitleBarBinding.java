/*
 * Binds a title bar rooted in a ConstraintLayout with a back ImageButton, an icon, a LinearLayout
 * llGame, a title TextView and a divider view. bind checks the five ids in order and throws a
 * NullPointerException naming the first absent one. If all exist, it builds an instance exposing
 * four of them plus the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View titleDivider;

    /**
     * Parameters come in id order and are stored by role: ibBack as backButton, ivIcon as
     * iconView, tvTitle as titleText and viewTitleDivider as titleDivider.
     */
    public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack,
                           @NonNull ImageView ivIcon, @NonNull TextView tvTitle,
                           @NonNull View viewTitleDivider) {
        this.rootView = rootView;
        this.backButton = ibBack;
        this.iconView = ivIcon;
        this.titleText = tvTitle;
        this.titleDivider = viewTitleDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // llGame must be present for bind to return, though no field holds it.
            id = R.id.llGame;
            LinearLayout llGame = ViewBindings.findChildViewById(rootView, id);
            if (llGame == null) {
                break missingId;
            }

            // The id tv_title also appears in TitleTextBinding2 and MessageItemBinding4. Each bind
            // searches only below its own root, so the same id in different layouts does not
            // clash.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_title_divider;
            View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleDivider == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new TitleBarBinding((ConstraintLayout) rootView, ibBack, ivIcon, tvTitle, viewTitleDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
