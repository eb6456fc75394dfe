/*
 * Wraps the views of a free-record layout in a binding with final fields: a chronometer, stop,
 * arrow and audio-switch images, a MotionLayout, the chronometer's RelativeLayout parent and a
 * placeholder view. Callers inflate the layout themselves and pass its root to the static bind.
 * bind resolves each required id under that root in order and throws with the resource name of the
 * first one missing. Otherwise it returns a binding rooted at the root cast to ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class FreeRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Chronometer chronometerFreeRecord;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final ImageView ivSwitchAudio;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final RelativeLayout rlParentChronometer;

    @NonNull
    public final View viewPlaceHolder;

    public FreeRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Chronometer chronometerFreeRecord, @NonNull ImageView ivArrow,
            @NonNull ImageView ivStop, @NonNull ImageView ivSwitchAudio,
            @NonNull MotionLayout motionLayout, @NonNull RelativeLayout rlParentChronometer,
            @NonNull View viewPlaceHolder) {
        this.rootView = rootView;
        this.chronometerFreeRecord = chronometerFreeRecord;
        this.ivArrow = ivArrow;
        this.ivStop = ivStop;
        this.ivSwitchAudio = ivSwitchAudio;
        this.motionLayout = motionLayout;
        this.rlParentChronometer = rlParentChronometer;
        this.viewPlaceHolder = viewPlaceHolder;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Eight ids must all be present, one more than the seven child fields, because
     * ll_parent_action is also required.
     */
    @NonNull
    public static FreeRecordBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if that view is missing.
        int id;
        missingId: {
            // Ids here are snake_case, except motionLayout. Each field name is the camelCase form
            // of its id, so renaming an id in the layout means changing the matching lookup.
            id = R.id.chronometer_free_record;
            Chronometer chronometerFreeRecord = ViewBindings.findChildViewById(rootView, id);
            if (chronometerFreeRecord == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_stop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.iv_switch_audio;
            ImageView ivSwitchAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchAudio == null) {
                break missingId;
            }

            // ll_parent_action is checked for presence, but the binding keeps no reference to it,
            // so a layout without it still makes bind throw. If that id names a view that is not a
            // LinearLayout, the assignment throws ClassCastException.
            id = R.id.ll_parent_action;
            LinearLayout llParentAction = ViewBindings.findChildViewById(rootView, id);
            if (llParentAction == null) {
                break missingId;
            }

            id = R.id.motionLayout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = R.id.rl_parent_chronometer;
            RelativeLayout rlParentChronometer = ViewBindings.findChildViewById(rootView, id);
            if (rlParentChronometer == null) {
                break missingId;
            }

            id = R.id.view_place_holder;
            View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceHolder == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root that is not a
            // ConstraintLayout but contains all the ids fails with ClassCastException rather than
            // the missing-view message.
            return new FreeRecordBinding((ConstraintLayout) rootView, chronometerFreeRecord, ivArrow, ivStop,
                    ivSwitchAudio, motionLayout, rlParentChronometer, viewPlaceHolder);
        }
        // Reached only through a break, with id set to the first absent view. For example, a
        // missing iv_stop yields a message ending in ":id/iv_stop".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
