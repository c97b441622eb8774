/*
 * An unchecked exception that carries the server's error code alongside its message.
 */
package app.api;

public final class ApiException extends RuntimeException {
  public final int code;

  public ApiException(int code, String message) {
    super(message);
    this.code = code;
  }
}
