/*
 * Holds typed references to the views of one inflated captcha layout, built through bind. bind
 * looks up each required child by ID in a fixed order, stops at the first one that is missing, and
 * throws a NullPointerException naming that ID. Only when every lookup succeeds does it cast the
 * root to ConstraintLayout and construct the binding. The constructor just stores what it is
 * given, so callers that use it directly must supply the views themselves.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.captcha.WordImageView;

public final class CaptchaBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it, and bind fills it by casting the view it was given.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomTitle;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ProgressBar rlPbWord;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final ImageView tvRefresh;
    @NonNull
    public final View viewLineTop;
    @NonNull
    public final WordImageView wordView;

    public CaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomTitle,
            @NonNull FrameLayout flContainer, @NonNull ProgressBar rlPbWord, @NonNull TextView tvDelete,
            @NonNull ImageView tvRefresh, @NonNull View viewLineTop, @NonNull WordImageView wordView) {
        this.rootView = rootView;
        this.bottomTitle = bottomTitle;
        this.flContainer = flContainer;
        this.rlPbWord = rlPbWord;
        this.tvDelete = tvDelete;
        this.tvRefresh = tvRefresh;
        this.viewLineTop = viewLineTop;
        this.wordView = wordView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptchaBinding bind(@NonNull View rootView) {
        // Set before each search so that, after a break, it still names the view that was not
        // found.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, while full success
        // returns from inside it, so the code after the block runs only on a missing view.
        missingId: {
            id = R.id.bottomTitle;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no view has that ID.
            TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitle == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.rl_pb_word;
            ProgressBar rlPbWord = ViewBindings.findChildViewById(rootView, id);
            if (rlPbWord == null) {
                break missingId;
            }

            // rl_title_layout must be present for bind to succeed, though it is not passed to the
            // constructor.
            id = R.id.rl_title_layout;
            RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleLayout == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.view_line_top;
            View viewLineTop = ViewBindings.findChildViewById(rootView, id);
            if (viewLineTop == null) {
                break missingId;
            }

            id = R.id.wordView;
            WordImageView wordView = ViewBindings.findChildViewById(rootView, id);
            if (wordView == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeds; a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than with the
            // missing-ID message.
            return new CaptchaBinding((ConstraintLayout) rootView, bottomTitle, flContainer, rlPbWord, tvDelete,
                    tvRefresh, viewLineTop, wordView);
        }
        // getResourceName turns the numeric ID into its "package:id/name" form, so a missing
        // wordView gives a message ending in "id/wordView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
