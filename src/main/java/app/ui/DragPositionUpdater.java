/*
 * Slides a DragViewLayout sideways as a ValueAnimator runs. Each frame's animated value becomes
 * floatParams.x and is passed, with the current y, to updatePosition.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.meta.box.ui.view.DragViewLayout;

public final class DragPositionUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final DragViewLayout layout;

    public DragPositionUpdater(DragViewLayout dragViewLayout) {
        this.layout = dragViewLayout;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DragViewLayout dragViewLayout = this.layout;
        // The animator must produce Integer values, since both reads cast to Integer.
        dragViewLayout.floatParams.x = (Integer) valueAnimator.getAnimatedValue();
        dragViewLayout.updatePosition((Integer) valueAnimator.getAnimatedValue(), dragViewLayout.floatParams.y, false);
    }
}
