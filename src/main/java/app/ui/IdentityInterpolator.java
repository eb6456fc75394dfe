/*
 * Linear interpolator: the input fraction is returned unchanged, e.g. 0.25 stays 0.25.
 */
package app.ui;

import android.animation.TimeInterpolator;

public final class IdentityInterpolator implements TimeInterpolator {
    public float getInterpolation(float input) {
        return input;
    }
}
