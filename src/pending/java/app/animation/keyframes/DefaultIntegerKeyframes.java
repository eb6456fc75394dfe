/*
 * Builds the default integer keyframe animation from the base's stored value, cast to a list.
 */
package app.animation.keyframes;

import java.util.List;

import b0.DefaultIntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class DefaultIntegerKeyframes extends BaseKeyframeAnimatable {
    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createKeyframes() {
        return new DefaultIntegerKeyframeAnimation((List) this.value);
    }
}
