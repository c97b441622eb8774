package auth;

/**
 * Thrown for server error code 2 (authentication failed). Unchecked, so it can leave
 * ErrorCodeMapper.apply and the web bridge's error handler.
 */
public final class AuthException extends RuntimeException {
  public final int code;

  public AuthException(int code) {
    super("Authentication failed: " + code);
    this.code = code;
  }
}
