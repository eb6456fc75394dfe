/*
 * Binds the views of a dialog with a ConstraintLayout root: thirteen child views become fields,
 * and two more containers, clDialogRoot and clRealNameContent, must exist but are not kept. bind
 * looks up the ids one after another, and id always holds the current one, so the first missing
 * view is the one named in the exception. The root is cast partway through the lookups and then
 * fills both the rootView and the rootLayout slot. There is no inflate here, so the caller
 * supplies the inflated root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class RealNameDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Kept as a plain View, so bind does no cast for it and any view type with this id passes.
     */
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView ivRealNameReward;
    @NonNull
    public final ImageView ivRealNameRewardArrow;
    /**
     * Typed as TextView, so bind casts the found view to TextView.
     */
    @NonNull
    public final TextView ivRealNameRewardTip;
    @NonNull
    public final AppCompatImageView ivRealNameState;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Also a plain View, like bottomLine and vFill, so bind does no cast for it.
     */
    @NonNull
    public final View sRealNameSpace;
    @NonNull
    public final AppCompatTextView tvRealNameContent;
    @NonNull
    public final AppCompatTextView tvRealNameDetail;
    @NonNull
    public final AppCompatTextView tvRealNameLeft;
    @NonNull
    public final TextView tvRealNameRight;
    @NonNull
    public final AppCompatTextView tvRealNameTitle;
    @NonNull
    public final View vFill;

    /**
     * Takes every view already found; the same root is expected in both the rootView and the
     * rootLayout position.
     */
    public RealNameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine, @NonNull ImageView ivRealNameReward, @NonNull ImageView ivRealNameRewardArrow, @NonNull TextView ivRealNameRewardTip, @NonNull AppCompatImageView ivRealNameState, @NonNull ConstraintLayout rootLayout, @NonNull View sRealNameSpace, @NonNull AppCompatTextView tvRealNameContent, @NonNull AppCompatTextView tvRealNameDetail, @NonNull AppCompatTextView tvRealNameLeft, @NonNull TextView tvRealNameRight, @NonNull AppCompatTextView tvRealNameTitle, @NonNull View vFill) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.ivRealNameReward = ivRealNameReward;
        this.ivRealNameRewardArrow = ivRealNameRewardArrow;
        this.ivRealNameRewardTip = ivRealNameRewardTip;
        this.ivRealNameState = ivRealNameState;
        this.rootLayout = rootLayout;
        this.sRealNameSpace = sRealNameSpace;
        this.tvRealNameContent = tvRealNameContent;
        this.tvRealNameDetail = tvRealNameDetail;
        this.tvRealNameLeft = tvRealNameLeft;
        this.tvRealNameRight = tvRealNameRight;
        this.tvRealNameTitle = tvRealNameTitle;
        this.vFill = vFill;
    }

    @NonNull
    public static RealNameDialogBinding bind(@NonNull View view) {
        // The ids are checked in the order they appear below, so in a layout missing both
        // bottomLine and vFill only bottomLine is reported.
        int id = R.id.bottomLine;
        View bottomLine = ViewBindings.findChildViewById(view, id);
        if (bottomLine != null) {
            // clDialogRoot and the next container, clRealNameContent, are only tested for presence
            // and then dropped, yet a missing one still stops the bind with its own id in the
            // message.
            id = R.id.clDialogRoot;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.clRealNameContent;
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.ivRealNameReward;
                    ImageView ivRealNameReward = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivRealNameReward != null) {
                        id = R.id.ivRealNameRewardArrow;
                        ImageView ivRealNameRewardArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivRealNameRewardArrow != null) {
                            id = R.id.ivRealNameRewardTip;
                            TextView ivRealNameRewardTip = (TextView) ViewBindings.findChildViewById(view, id);
                            if (ivRealNameRewardTip != null) {
                                id = R.id.ivRealNameState;
                                // Cast to AppCompatImageView, so a plain ImageView with this id
                                // would fail with a ClassCastException rather than the
                                // missing-view message.
                                AppCompatImageView ivRealNameState = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (ivRealNameState != null) {
                                    // The root cast sits after the first seven lookups, so a root
                                    // of the wrong type is only noticed once those views have all
                                    // been found.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    id = R.id.sRealNameSpace;
                                    View sRealNameSpace = ViewBindings.findChildViewById(view, id);
                                    if (sRealNameSpace != null) {
                                        id = R.id.tvRealNameContent;
                                        AppCompatTextView tvRealNameContent = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvRealNameContent != null) {
                                            id = R.id.tvRealNameDetail;
                                            AppCompatTextView tvRealNameDetail = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (tvRealNameDetail != null) {
                                                id = R.id.tvRealNameLeft;
                                                AppCompatTextView tvRealNameLeft = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (tvRealNameLeft != null) {
                                                    id = R.id.tvRealNameRight;
                                                    TextView tvRealNameRight = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvRealNameRight != null) {
                                                        id = R.id.tvRealNameTitle;
                                                        // Every AppCompatTextView field is cast to that
                                                        // type, while tvRealNameRight and
                                                        // ivRealNameRewardTip accept any TextView.
                                                        AppCompatTextView tvRealNameTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvRealNameTitle != null) {
                                                            id = R.id.vFill;
                                                            View vFill = ViewBindings.findChildViewById(view, id);
                                                            if (vFill != null) {
                                                                // rootLayout goes into both the first and the
                                                                // seventh slot, so rootView and rootLayout are the
                                                                // same object.
                                                                return new RealNameDialogBinding(rootLayout, bottomLine, ivRealNameReward, ivRealNameRewardArrow, ivRealNameRewardTip, ivRealNameState, rootLayout, sRealNameSpace, tvRealNameContent, tvRealNameDetail, tvRealNameLeft, tvRealNameRight, tvRealNameTitle, vFill);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here, and getResourceName gives the message the full
        // name of the id tried last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
