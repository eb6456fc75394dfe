/*
 * Lists swipe direction constants: a default, four fixed sides, three automatic modes and seven
 * result values.
 */
package app.common;

public enum SwipeDirection {
    DEFAULT,

    LEFT,
    RIGHT,
    TOP,
    BOTTOM,

    AUTO_HORIZONTAL,
    AUTO_VERTICAL,
    AUTO_SIDE,

    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,

    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
    RESULT_SIDE,
}
