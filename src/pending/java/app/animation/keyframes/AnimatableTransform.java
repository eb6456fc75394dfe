/*
 * Holds the nullable keyframe sources of a layer transform: position, anchor, scale, rotation,
 * three opacities, skew and skew angle. The no-argument constructor leaves every part null. As a
 * content factory it produces no drawable content, so it only carries transform data for other
 * code to read.
 */
package app.animation.keyframes;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import a0.Content;
import f0.ContentFactory;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

public final class AnimatableTransform implements ContentFactory {
    @Nullable
    public final AnimatableValue<PointF, PointF> anchor;
    @Nullable
    public final FloatKeyframes endOpacity;
    @Nullable
    public final DefaultIntegerKeyframes opacity;
    @Nullable
    public final KeyframeListWrapper position;
    @Nullable
    public final FloatKeyframes rotation;
    @Nullable
    public final ShapeKeyframes scale;
    @Nullable
    public final FloatKeyframes skew;
    @Nullable
    public final FloatKeyframes skewAngle;
    @Nullable
    public final FloatKeyframes startOpacity;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    @Nullable
    public final Content createContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        // Always returns null, so any caller that asks this factory for content must cope with a
        // null Content.
        return null;
    }

    /**
     * Takes nine nullable parts in a fixed order that ends with skew, skewAngle and then
     * endOpacity. Several parts share the FloatKeyframes type, so swapped positional arguments
     * still compile and silently land in the wrong field.
     */
    public AnimatableTransform(@Nullable KeyframeListWrapper position, @Nullable AnimatableValue<PointF, PointF> anchor, @Nullable ShapeKeyframes scale, @Nullable FloatKeyframes rotation, @Nullable DefaultIntegerKeyframes opacity, @Nullable FloatKeyframes startOpacity, @Nullable FloatKeyframes skew, @Nullable FloatKeyframes skewAngle, @Nullable FloatKeyframes endOpacity) {
        this.position = position;
        this.anchor = anchor;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }
}
