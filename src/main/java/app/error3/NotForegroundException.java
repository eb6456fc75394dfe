/*
 * SDK error with code not_foreground_failed, whose getMessage reports that the process is not
 * foreground.
 */
package app.error3;

public final class NotForegroundException extends SdkException {
  public final String message = "process is not foreground";

  public NotForegroundException() {
    super("not_foreground_failed");
  }

  public final String getMessage() {
    return message;
  }
}
