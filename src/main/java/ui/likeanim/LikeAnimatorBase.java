/*
 * Base for like animations. It provides one Random for subclasses and a cubic Bezier TypeEvaluator
 * that computes PointF positions between a start and an end point.
 */
package ui.likeanim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import java.util.Random;

public abstract class LikeAnimatorBase {

    /**
     * Each instance owns its own Random, which subclasses draw on for control points.
     */
    public final Random random = new Random();

    // Cubic Bezier curve from the start to the end value through two control points.
    public static final class BezierEvaluator implements TypeEvaluator {
        public final PointF point1;
        public final PointF point2;

        /**
         * The control points are kept by reference, so changing those PointF objects later changes
         * the curve.
         */
        public BezierEvaluator(PointF firstControl, PointF secondControl) {
            this.point1 = firstControl;
            this.point2 = secondControl;
        }

        @Override // android.animation.TypeEvaluator
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            // Both values must be PointF; any other type throws ClassCastException here.
            PointF start = (PointF) startValue;
            PointF end = (PointF) endValue;
            float inverse = 1.0f - fraction;
            // A new PointF is built for each call, so earlier results handed to listeners are
            // never overwritten.
            PointF result = new PointF();
            double inverseD = inverse;
            // The weights are (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3. At t = 0.5 they are 1/8,
            // 3/8, 3/8 and 1/8. So start (0,0), controls (0,100) and (100,100), and end (100,0)
            // give the point (50,75).
            float startX = (float) Math.pow(inverseD, 3.0d) * start.x;
            float firstWeight = (float) Math.pow(inverseD, 2.0d) * 3.0f * fraction;
            PointF first = this.point1;
            float withFirstX = firstWeight * first.x + startX;
            float inverseTimesThree = inverse * 3.0f;
            double fractionD = fraction;
            float secondWeight = (float) Math.pow(fractionD, 2.0d) * inverseTimesThree;
            PointF second = this.point2;
            float withSecondX = secondWeight * second.x + withFirstX;
            result.x = (float) Math.pow(fractionD, 3.0d) * end.x + withSecondX;
            float startY = (float) Math.pow(inverseD, 3.0d) * start.y;
            float withFirstY = (float) Math.pow(inverseD, 2.0d) * 3.0f * fraction * first.y + startY;
            // This is the same third term as for x, written as 3(1-t) t t without pow.
            float withSecondY = inverseTimesThree * fraction * fraction * second.y + withFirstY;
            result.y = (float) Math.pow(fractionD, 3.0d) * end.y + withSecondY;
            return result;
        }
    }
}
