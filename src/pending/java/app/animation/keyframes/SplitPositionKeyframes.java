/*
 * Animates a position as two independent float tracks, x and y, joined into one PointF animation.
 * It holds no keyframe list of its own, so getKeyframes always throws. Callers must use isStatic
 * or build the animation instead.
 */
package app.animation.keyframes;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public final class SplitPositionKeyframes implements AnimatableValue<PointF, PointF> {
    public final FloatKeyframes xAnimatable;
    public final FloatKeyframes yAnimatable;

    public SplitPositionKeyframes(FloatKeyframes xAnimatable, FloatKeyframes yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createKeyframes() {
        // Each call builds fresh x and y float animations and joins them. The casts hold because
        // FloatKeyframes.createKeyframes returns a FloatKeyframeAnimation.
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.xAnimatable.createKeyframes(), (FloatKeyframeAnimation) this.yAnimatable.createKeyframes());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static. If x is not static, y is never checked.
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
