/*
 * Keyframe list animated as colors. Each createKeyframes call builds a new color animation over
 * the list the constructor stored.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class ColorKeyframes extends BaseKeyframeAnimatable {
    public ColorKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        return new ColorKeyframeAnimation((List) this.value);
    }
}
