package app.animation.keyframes;

import java.util.List;

import b0.KeyframeAnimation;
import l0.Keyframe;

/**
 * K is the keyframe value type; A is the animated output type.
 */
public interface AnimatableValue<K, A> {
    KeyframeAnimation<K, A> createKeyframes();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
