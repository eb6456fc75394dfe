/*
 * Wraps a raw keyframe list as an animatable value and picks the kind of Lottie animation to build
 * from that list's first keyframe.
 */
package app.animation.keyframes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public final class KeyframeListWrapper implements AnimatableValue {
    public Object keyframes;

    public KeyframeListWrapper(ArrayList arrayList) {
        this.keyframes = arrayList;
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        // Only the first keyframe decides: if it is static, a point animation is built, otherwise
        // a path animation. An empty list throws IndexOutOfBoundsException here.
        if (((Keyframe) ((List) this.keyframes).get(0)).isStatic()) {
            return new PointKeyframeAnimation((List) this.keyframes);
        }
        return new PathKeyframeAnimation((List) this.keyframes);
    }

    @Override
    public final List getKeyframes() {
        return (List) this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        // True only for exactly one keyframe that is itself static. An empty list yields false
        // through short-circuiting, without reading index 0.
        return ((List) this.keyframes).size() == 1 && ((Keyframe) ((List) this.keyframes).get(0)).isStatic();
    }
}
