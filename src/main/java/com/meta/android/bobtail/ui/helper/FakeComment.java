/*
 * Draws a comment count and a rating once per instance and returns the same values on every later
 * call.
 */
package com.meta.android.bobtail.ui.helper;

import java.util.Random;

public class FakeComment {
    private static final int BASE_COMMENTS = 6000;
    private static final int FLOAT_COMMENTS = 3000;
    private static final int FLOAT_EVALUATION = 3;
    private static final float BASE_EVALUATION = 3.5f;
    private final int comments = new Random().nextInt(FLOAT_COMMENTS) + BASE_COMMENTS;
    /**
     * nextInt(3) gives 0, 1 or 2, so the rating is 3.5, 4.0 or 4.5, while the count above spans
     * 6000 to 8999.
     */
    private final float evaluation = new Random().nextInt(FLOAT_EVALUATION) * 0.5f + BASE_EVALUATION;

    public int getComments() {
        return comments;
    }

    public float getEvaluation() {
        return evaluation;
    }
}
