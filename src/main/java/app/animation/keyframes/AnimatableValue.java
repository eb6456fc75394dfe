/*
 * Contract for an animated property: it exposes its keyframes, reports whether the value is
 * static, and builds its keyframe animation.
 */
package app.animation.keyframes;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createKeyframes();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
