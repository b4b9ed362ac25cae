/*
 * Checked exception that Protocol throws, carrying the underlying IOException as its cause.
 */
package luki.base;

/** A request to the app's server failed. */
public class AppException extends Exception {
  public AppException(Throwable cause) {
    super(cause);
  }
}
