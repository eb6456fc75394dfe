/*
 * Float keyframe list. createKeyframes wraps the stored list in a new float animation on each
 * call, so every caller gets its own animation instance.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class FloatKeyframes extends BaseKeyframeAnimatable {
    public FloatKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createKeyframes() {
        return new FloatKeyframeAnimation((List) this.value);
    }
}
