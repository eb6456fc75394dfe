package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import b0.ColorKeyframeAnimation;
import b0.KeyframeAnimation;

public final class ColorKeyframes extends BaseKeyframeAnimatable {
    public ColorKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        // Each call builds a new color animation from the stored list.
        return new ColorKeyframeAnimation((List) this.value);
    }
}
