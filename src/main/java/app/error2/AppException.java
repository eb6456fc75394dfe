/*
 * Unchecked wrapper exception whose null message is replaced by a fixed placeholder text.
 */
package app.error2;

public final class AppException extends RuntimeException {
    public AppException(String message, Throwable cause) {
        super(message == null ? "Error message is not available" : message, cause);
    }
}
