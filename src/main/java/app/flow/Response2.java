/*
 * Results of Gateway.query are either the shared Empty singleton or a Failure that carries a code,
 * a message and extras.
 */
package app.flow;

import java.util.Map;

/**
 * The response of [Gateway.query].
 */
public abstract class Response2 {
    /**
     * Empty response.
     */
    public static final class Empty extends Response2 {
        public static final Empty INSTANCE = new Empty();
    }

    /**
     * Failure response.
     */
    public static final class Failure extends Response2 {
        public final int code;
        public final String message;
        public final Map<String, Object> extras;

        public Failure(int code, String message) {
            super();
            // extras is always Kotlin's read-only empty map, because the only constructor takes no
            // extras argument.
            Map<String, Object> $default$extras = (Map) kotlin.collections.MapsKt.emptyMap();
            this.code = code;
            this.message = message;
            this.extras = $default$extras;
        }
    }
}
