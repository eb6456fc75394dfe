package com.meta.android.bobtail.ui.helper;

import java.util.Random;

/**
 * Supplies a download count picked at random in the constructor, and picked again whenever a new range is set.
 */
public class FakeDownLoadNum {
    private int downLoadNum;

    private int defaultMin = 50;
    private int defaultMax = 500;

    public FakeDownLoadNum() {
        // nextInt(450) gives 0..449, plus 50 gives 50..499.
        downLoadNum = new Random().nextInt(defaultMax - defaultMin) + 50;
    }

    public int getDownLoadNum() {
        return downLoadNum;
    }

    /**
     * A negative min or a max not above min is ignored, and the previous bounds stay.
     */
    public void setSeedRange(int min, int max) {
        if (min < 0 || max <= min) {
            return;
        }

        defaultMin = min;
        defaultMax = max;
        downLoadNum = new Random().nextInt(defaultMax - defaultMin) + defaultMin;
    }
}
