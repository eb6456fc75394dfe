/*
 * Abstract SerialKind for primitive descriptors, with nine nested singleton kinds: short, long,
 * char, int, byte, boolean, double, float and string. None adds fields or constructors, so each
 * uses the default constructor and is reached through its INSTANCE field.
 */
package serial;

public abstract class PrimitiveKind extends SerialKind {

    /**
     * Each INSTANCE is created when its own nested class is first initialised, not when
     * PrimitiveKind loads.
     */
    public static final class ShortKind extends PrimitiveKind {
        public static final ShortKind INSTANCE = new ShortKind();
    }

    public static final class LongKind extends PrimitiveKind {
        public static final LongKind INSTANCE = new LongKind();
    }

    public static final class CharKind extends PrimitiveKind {
        public static final CharKind INSTANCE = new CharKind();
    }

    public static final class IntKind extends PrimitiveKind {
        public static final IntKind INSTANCE = new IntKind();
    }

    public static final class ByteKind extends PrimitiveKind {
        public static final ByteKind INSTANCE = new ByteKind();
    }

    public static final class BooleanKind extends PrimitiveKind {
        public static final BooleanKind INSTANCE = new BooleanKind();
    }

    public static final class DoubleKind extends PrimitiveKind {
        public static final DoubleKind INSTANCE = new DoubleKind();
    }

    public static final class FloatKind extends PrimitiveKind {
        public static final FloatKind INSTANCE = new FloatKind();
    }

    public static final class StringKind extends PrimitiveKind {
        public static final StringKind INSTANCE = new StringKind();
    }
}
