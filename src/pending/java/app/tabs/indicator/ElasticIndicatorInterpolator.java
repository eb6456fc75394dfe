/*
 * Animates a TabLayout indicator between two tabs so its leading edge moves ahead of the trailing
 * one, stretching the indicator mid-swipe and shrinking it back at the end.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import app.animation.InterpolatorHolder;

/**
 * 弹性指示器
 */
public final class ElasticIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, @NonNull Drawable indicator) {
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);
        float viewLeft, viewRight;
        // The edge nearer the target uses sin, which starts fast, and the far edge uses 1 - cos,
        // which starts slow; both are 0 at offset 0 and 1 at offset 1.
        if (startIndicator.left < endIndicator.left) {
            // Moving Right
            viewLeft = (float) (1 - Math.cos(offset * Math.PI / 2));
            viewRight = (float) Math.sin(offset * Math.PI / 2);
        } else {
            // Moving Left
            viewLeft = (float) Math.sin(offset * Math.PI / 2);
            viewRight = (float) (1 - Math.cos(offset * Math.PI / 2));
        }
        int indicatorLeft = (int) startIndicator.left;
        int indicatorRight = (int) startIndicator.right;
        LinearInterpolator linearInterpolator = InterpolatorHolder.LINEAR_INTERPOLATOR;
        // E.g. moving from 0..100 to 200..300 at offset 0.5: left is round(0.293 * 200) = 59,
        // right is round(0.707 * 200) + 100 = 241.
        int newLeft = Math.round(viewLeft * ((int) endIndicator.left - indicatorLeft)) + indicatorLeft;
        int newRight = Math.round(viewRight * ((int) endIndicator.right - indicatorRight)) + indicatorRight;
        indicator.setBounds(newLeft, indicator.getBounds().top, newRight, indicator.getBounds().bottom);
    }
}
