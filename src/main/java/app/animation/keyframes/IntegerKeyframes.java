package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import b0.IntegerKeyframeAnimation;
import b0.KeyframeAnimation;

public final class IntegerKeyframes extends BaseKeyframeAnimatable {
    public IntegerKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation<Integer, Integer> createKeyframes() {
        // value is the list passed to the constructor; each call builds a new animation.
        return new IntegerKeyframeAnimation((List) this.value);
    }
}
