/*
 * Shape keyframe list whose animation takes ShapeData keyframes and produces Android Path values.
 * AnimatableTransform also uses this type for its scale part.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import android.graphics.Path;
import com.airbnb.lottie.model.content.ShapeData;

public final class ShapeKeyframes extends BaseKeyframeAnimatable {
    public ShapeKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<ShapeData, Path> createKeyframes() {
        return new ShapeKeyframeAnimation((List) this.value);
    }
}
