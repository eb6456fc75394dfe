/*
 * Holds the minimum and maximum text sizes that bound AutoSizeTextView's size search.
 */
package com.meta.box.ui.view.autosize;

public final class AutoSizeConfig {
    public Bounds bounds;

    public static final class Bounds {
        public float minSize;
        public float maxSize;

        public Bounds(float minSize, float maxSize) {
            this.minSize = minSize;
            this.maxSize = maxSize;
        }
    }
}
