/*
 * Gives typed access to a FrameLayout-rooted input layout with a container, a clear button, a text
 * input, a share text view and a background view. bind looks up seven ids in order and throws with
 * the resource name of the first one missing. It stores five of them plus the root. No inflate
 * method is shown, so callers pass an already inflated tree to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class ShareInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clShareInput;

    @NonNull
    public final ImageView ivInputClear;

    /**
     * Although the name starts with tv, this field is an EditText, the editable input.
     */
    @NonNull
    public final EditText tvInput;

    @NonNull
    public final TextView tvInputShare;

    @NonNull
    public final View vInputBg;

    public ShareInputBinding(@NonNull FrameLayout rootView,
                             @NonNull ConstraintLayout clShareInput,
                             @NonNull ImageView ivInputClear, @NonNull EditText tvInput,
                             @NonNull TextView tvInputShare, @NonNull View vInputBg) {
        this.rootView = rootView;
        this.clShareInput = clShareInput;
        this.ivInputClear = ivInputClear;
        this.tvInput = tvInput;
        this.tvInputShare = tvInputShare;
        this.vInputBg = vInputBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareInputBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each search; a break leaves it naming the first missing view, and
        // later views go unchecked.
        missingId: {
            id = R.id.cl_share_input;
            ConstraintLayout clShareInput = ViewBindings.findChildViewById(rootView, id);
            if (clShareInput == null) {
                break missingId;
            }

            id = R.id.iv_input_clear;
            ImageView ivInputClear = ViewBindings.findChildViewById(rootView, id);
            if (ivInputClear == null) {
                break missingId;
            }

            // space_bottom and space_top must both be present for bind to succeed, but neither is
            // stored.
            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_input;
            EditText tvInput = ViewBindings.findChildViewById(rootView, id);
            if (tvInput == null) {
                break missingId;
            }

            id = R.id.tv_input_share;
            TextView tvInputShare = ViewBindings.findChildViewById(rootView, id);
            if (tvInputShare == null) {
                break missingId;
            }

            id = R.id.v_input_bg;
            View vInputBg = ViewBindings.findChildViewById(rootView, id);
            if (vInputBg == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ShareInputBinding((FrameLayout) rootView, clShareInput, ivInputClear,
                    tvInput, tvInputShare, vInputBg);
        }
        // If tv_input is absent, for example, the message ends with package:id/tv_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
