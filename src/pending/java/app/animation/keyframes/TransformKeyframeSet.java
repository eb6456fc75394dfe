/*
 * Bundle of four final, nullable keyframe references: integer x and y tracks and float x and y
 * scales. Any of them may be null, and the class has no behavior.
 */
package app.animation.keyframes;

import androidx.annotation.Nullable;

public final class TransformKeyframeSet {
    @Nullable
    public final IntegerKeyframes x;
    @Nullable
    public final IntegerKeyframes y;
    @Nullable
    public final FloatKeyframes scaleX;
    @Nullable
    public final FloatKeyframes scaleY;

    public TransformKeyframeSet(@Nullable IntegerKeyframes x, @Nullable IntegerKeyframes y, @Nullable FloatKeyframes scaleX, @Nullable FloatKeyframes scaleY) {
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
