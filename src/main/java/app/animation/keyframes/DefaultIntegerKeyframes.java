package app.animation.keyframes;

import java.util.List;

import b0.DefaultIntegerKeyframeAnimation;
import b0.KeyframeAnimation;

/**
 * Integer keyframes animated by DefaultIntegerKeyframeAnimation.
 */
public final class DefaultIntegerKeyframes extends BaseKeyframeAnimatable {
    @Override
    public final KeyframeAnimation<Integer, Integer> createKeyframes() {
        return new DefaultIntegerKeyframeAnimation((List) this.value);
    }
}
