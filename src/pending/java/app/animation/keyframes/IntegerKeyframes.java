/*
 * Integer keyframe list whose createKeyframes returns a fresh integer keyframe animation over the
 * same stored list on every call.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class IntegerKeyframes extends BaseKeyframeAnimatable {
    public IntegerKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createKeyframes() {
        return new IntegerKeyframeAnimation((List) this.value);
    }
}
