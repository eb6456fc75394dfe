/*
 * SDK error with code mgs_failed, whose getMessage returns the fixed message field.
 */
package app.error3;

public final class MgsFailedException extends SdkException {
  public final String message = "";

  public MgsFailedException() {
    super("mgs_failed");
  }

  public final String getMessage() {
    return message;
  }
}
