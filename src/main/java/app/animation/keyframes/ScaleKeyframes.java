package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import b0.KeyframeAnimation;
import b0.ScaleKeyframeAnimation;
import f0.ScaleXY;

public final class ScaleKeyframes extends BaseKeyframeAnimatable {
    public ScaleKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation<ScaleXY, ScaleXY> createKeyframes() {
        // Each call builds a new ScaleXY animation from the stored list.
        return new ScaleKeyframeAnimation((List) this.value);
    }
}
