package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import b0.KeyframeAnimation;
import b0.PathKeyframeAnimation;

public final class PathKeyframes extends BaseKeyframeAnimatable {
    public PathKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        // Each call builds a new path animation from the stored list.
        return new PathKeyframeAnimation((List) this.value);
    }
}
