/*
 * Results of Gateway.begin are either Pending, a shared singleton, or Done.
 */
package app.flow;

/**
 * The result of calling [Gateway.begin].
 */
public abstract class Outcome {
    public static final class Pending extends Outcome {
        public static final Pending INSTANCE = new Pending();
    }

    /**
     * Done has no fields, yet each new Done is a distinct object.
     */
    public static final class Done extends Outcome {
    }
}
