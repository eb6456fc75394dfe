/*
 * Point keyframe list producing PointF animations. It builds a point animation whether or not the
 * keyframes are static, with a new instance per call.
 */
package app.animation.keyframes;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

public final class PointKeyframes extends BaseKeyframeAnimatable {
    public PointKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createKeyframes() {
        return new PointKeyframeAnimation((List) this.value);
    }
}
