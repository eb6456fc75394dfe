/*
 * Helpers for like animations: the durations, the view and item sizes, and a SparseArray of
 * BezierEvaluator keyed by int. PathUpdateListener moves a view to each animated PointF and fades
 * it as the animation goes on. RemoveViewListener detaches the view when its animator ends.
 * createControlPoint picks random points inside the view size, leaving a 100-pixel margin.
 */
package ui.likeanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meta.box.ui.view.likeline.KsgLikeView;

public final class LikeAnimationHelper extends LikeAnimatorBase {
    public final long pathDuration;
    public final long enterDuration;

    /**
     * Both int durations are widened to long for storage.
     */
    public LikeAnimationHelper(int enterDuration, int pathDuration) {
        this.enterDuration = enterDuration;
        this.pathDuration = pathDuration;
    }

    public static final class RemoveViewListener extends AnimatorListenerAdapter {
        public final ViewGroup parent;
        public final View view;

        public RemoveViewListener(ImageView imageView, KsgLikeView ksgLikeView) {
            this.view = imageView;
            this.parent = ksgLikeView;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            // Removing the view at the end keeps finished like images from piling up inside the
            // parent.
            this.parent.removeView(this.view);
        }
    }

    public final SparseArray<BezierEvaluator> evaluators = new SparseArray<>();
    public int viewHeight;
    public int animatorCount;
    public int itemWidth;
    public int itemHeight;
    public int viewWidth;

    public static final class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final View view;

        public PathUpdateListener(ImageView imageView) {
            this.view = imageView;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animator must produce PointF values, such as those from BezierEvaluator; any
            // other type fails this cast.
            PointF pointF = (PointF) valueAnimator.getAnimatedValue();
            this.view.setX(pointF.x);
            this.view.setY(pointF.y);
            // Opacity falls linearly with elapsed fraction, from 1 at the start to 0.25 at 75
            // percent and 0 at the end.
            this.view.setAlpha(1.0f - valueAnimator.getAnimatedFraction());
        }
    }

    /**
     * This reads viewWidth and viewHeight, not the item size. While they are 0, every point is
     * the origin.
     */
    public final PointF createControlPoint(int divisor) {
        PointF pointF = new PointF();
        // The range is clamped to at least 1 so that nextInt never gets a bound of zero or less. A
        // width of 100 or less therefore always gives x = 0.
        int rangeX = this.viewWidth - 100;
        if (rangeX <= 0) {
            rangeX = 1;
        }
        pointF.x = this.random.nextInt(rangeX);
        int rangeY = this.viewHeight - 100;
        // The integer pick is divided as a float. For example, height 500, pick 300 and divisor 2
        // give 150. A divisor of 0 yields Infinity, or NaN when the pick is 0.
        pointF.y = (float) this.random.nextInt(rangeY > 0 ? rangeY : 1) / divisor;
        return pointF;
    }
}
