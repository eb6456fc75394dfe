package app.error2;

public final class AppException extends RuntimeException {
    public AppException(String str, Throwable th) {
        // A null message is replaced, so this exception never carries null.
        super(str == null ? "Error message is not available" : str, th);
    }
}
