/*
 * Checked SDK error with code login_failed, whose getMessage returns a fixed login message.
 */
package app.error3;

public final class LoginRequiredException extends SdkException {
  public final String message = "ts launch must be login";

  public LoginRequiredException() {
    super("login_failed");
  }

  public final String getMessage() {
    return message;
  }
}
