package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import b0.FloatKeyframeAnimation;
import b0.KeyframeAnimation;

public final class FloatKeyframes extends BaseKeyframeAnimatable {
    public FloatKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation<Float, Float> createKeyframes() {
        // Each call builds a new float animation from the stored list.
        return new FloatKeyframeAnimation((List) this.value);
    }
}
