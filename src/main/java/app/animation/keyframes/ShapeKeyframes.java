package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import b0.KeyframeAnimation;
import b0.ShapeKeyframeAnimation;
import l0.Shape;

public final class ShapeKeyframes extends BaseKeyframeAnimatable {
    public ShapeKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final KeyframeAnimation<Shape, Shape> createKeyframes() {
        // Each call builds a new Shape animation from the stored list.
        return new ShapeKeyframeAnimation((List) this.value);
    }
}
