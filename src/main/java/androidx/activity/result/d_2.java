package androidx.activity.result;

public final class d_2 {
    public static String a(String other, String another, char c) {
        return new StringBuilder(other)
                .append(another)
                .append(c)
                .toString();
    }

    /**
     * Appends to the caller's builder and returns its whole contents, including anything already
     * in it.
     */
    public static String b(StringBuilder builder, float value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder itself so callers can keep appending.
     */
    public static StringBuilder c(String other, String another, String yetAnother) {
        return new StringBuilder(other)
                .append(another)
                .append(yetAnother);
    }

    public static String d(int source) {
        switch (source) {
            case 1:
                return "Library";
            case 2:
                return "Camera";
            // Any other code gives the text "null", not a null reference.
            default:
                return "null";
        }
    }
}
