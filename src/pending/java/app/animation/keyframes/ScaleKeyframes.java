/*
 * Scale keyframe list animated as ScaleXY values. Each createKeyframes call builds a new animation
 * over the same stored list.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.ScaleXY;

public final class ScaleKeyframes extends BaseKeyframeAnimatable {
    public ScaleKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<ScaleXY, ScaleXY> createKeyframes() {
        return new ScaleKeyframeAnimation((List) this.value);
    }
}
