/*
 * Static helpers that chain StringBuilder appends into strings and map a numeric source code to a
 * label; no method keeps state.
 */
package androidx.activity.result;

public final class StringConcatHelper {
    public static String concat(String other, String another, char c) {
        return new StringBuilder(other)
                .append(another)
                .append(c)
                .toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps value and suffix afterward; 1.5f and
     * "px" add "1.5px".
     */
    public static String appendAndGet(StringBuilder builder, float value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder builderOf(String other, String another, String yetAnother) {
        return new StringBuilder(other)
                .append(another)
                .append(yetAnother);
    }

    public static String sourceName(int source) {
        switch (source) {
            case 1:
                return "Library";
            case 2:
                return "Camera";
            default:
                return "null";
        }
    }
}
