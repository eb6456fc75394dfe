package app.animation.keyframes;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import b0.KeyframeAnimation;
import b0.PointKeyframeAnimation;

public final class PointKeyframes extends BaseKeyframeAnimatable {
    public PointKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createKeyframes() {
        // Each call builds a new PointF animation from the stored list.
        return new PointKeyframeAnimation((List) this.value);
    }
}
