/*
 * Pairs a string-to-string transform with a handler that takes a message string.
 */
package app.storage2;

public interface StringTransformer {
  String transform(String value);
  void handle(String message);
}
