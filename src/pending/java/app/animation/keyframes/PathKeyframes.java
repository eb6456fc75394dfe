/*
 * Keyframe list that always animates as a path, unlike KeyframeListWrapper, which picks path or
 * point from its first keyframe.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;

public final class PathKeyframes extends BaseKeyframeAnimatable {
    public PathKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        return new PathKeyframeAnimation((List) this.value);
    }
}
