/*
 * Gives typed access to a layout made of an input field, an avatar image, a loading view, a title
 * bar and several text views under a ConstraintLayout root. bind is the only builder shown. It
 * looks up nine child ids in a fixed order and stops at the first one missing, throwing with that
 * id's resource name. Otherwise it returns a binding that stores seven of the found views plus the
 * root. getRoot returns that root for the host to display.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;

public final class ApplyFriendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etApply;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final LoadingView lv;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final AppCompatTextView tv233Count;

    @NonNull
    public final AppCompatTextView tvFriendName;

    @NonNull
    public final AppCompatTextView tvSend;

    /**
     * Stores the given views as they are, with no lookup or null test of its own. A binding made
     * through bind has already had every view found.
     */
    public ApplyFriendBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etApply,
                              @NonNull ShapeableImageView ivAvatar, @NonNull LoadingView lv,
                              @NonNull TitleBarLayout titleBar,
                              @NonNull AppCompatTextView tv233Count,
                              @NonNull AppCompatTextView tvFriendName,
                              @NonNull AppCompatTextView tvSend) {
        this.rootView = rootView;
        this.etApply = etApply;
        this.ivAvatar = ivAvatar;
        this.lv = lv;
        this.titleBar = titleBar;
        this.tv233Count = tv233Count;
        this.tvFriendName = tvFriendName;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyFriendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so after a break it still names the view that was missing;
        // later ids in the list are never checked.
        missingId: {
            // cardView and tvApplyPrompt must be present for bind to succeed, but neither is
            // passed to the constructor.
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.etApply;
            EditText etApply = ViewBindings.findChildViewById(rootView, id);
            if (etApply == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv233Count;
            AppCompatTextView tv233Count = ViewBindings.findChildViewById(rootView, id);
            if (tv233Count == null) {
                break missingId;
            }

            id = R.id.tvApplyPrompt;
            AppCompatTextView tvApplyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyPrompt == null) {
                break missingId;
            }

            id = R.id.tvFriendName;
            AppCompatTextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }

            id = R.id.tvSend;
            AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; this check comes
            // only after every child has been found.
            return new ApplyFriendBinding((ConstraintLayout) rootView, etApply, ivAvatar, lv,
                    titleBar, tv233Count, tvFriendName, tvSend);
        }
        // For a missing tvSend the message is "Missing required view with ID: " followed by the
        // name getResourceName returns, of the form package:id/tvSend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
