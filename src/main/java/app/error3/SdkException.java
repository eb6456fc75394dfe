/*
 * Base checked exception for SDK errors, holding a string error code that subclasses pass in, next
 * to the message they supply by overriding getMessage.
 */
package app.error3;

public class SdkException extends Exception {
  public final String errorCode;

  /**
   * The code is not passed to Exception, so the inherited detail message stays null.
   */
  public SdkException(String errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Prints the class name, plus ": " and the localized message when it is not null.
   */
  public final String toString() {
    String className = getClass().getName();
    String message = getLocalizedMessage();
    String result = className;
    if (message != null) {
      result = className + ": " + message;
    }
    return result;
  }
}
