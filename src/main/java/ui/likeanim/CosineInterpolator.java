/*
 * Ease-in-out curve, cos(pi(t+1))/2 + 0.5. It maps 0 to 0, 0.5 to 0.5 and 1 to 1.
 */
package ui.likeanim;

import android.view.animation.Interpolator;

public final class CosineInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return (float) (Math.cos((input + 1.0f) * 3.141592653589793d) / 2.0d) + 0.5f;
    }
}
