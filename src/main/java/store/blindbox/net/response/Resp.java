/*
 * Generic response envelope carrying a typed result, an error code and message, and two
 * timestamps; every field is final and set once by a constructor.
 */
package store.blindbox.net.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Resp<T> {
  private final T Result;

  private final int ErrorCode;

  private final String ErrorMsg;

  private final Long ExpireTimestamp;
  private  final  Long Timestamp;

  public Resp(T Result, int ErrorCode,  String ErrorMsg, Long ExpireTimestamp,Long Timestamp) {
    this.Result = Result;
    this.ErrorCode = ErrorCode;
    this.ErrorMsg = ErrorMsg;
    this.ExpireTimestamp = ExpireTimestamp;
    this.Timestamp = Timestamp;
  }

  public final int getErrorCode() {
    return this.ErrorCode;
  }

  public final String getErrorMsg() {
    return this.ErrorMsg;
  }



  public final Long getExpireTimestamp() {
    return this.ExpireTimestamp;
  }

  public final T getResult() {
    return this.Result;
  }

  public final Long getTimestamp() {
    return this.Timestamp;
  }

  // Fills in default values for the parameters whose bits are set in mask.
  public Resp(Object Result, int ErrorCode, String ErrorMsg, Long ExpireTimestamp, Long Timestamp, int mask,
              DefaultConstructorMarker marker) {
    // Bits 2, 4, 8 and 0x10 replace ErrorCode, ErrorMsg, ExpireTimestamp and Timestamp, while bit
    // 1 is never checked, so Result always passes through the unchecked cast; for example mask
    // 0x0C yields a null message and an expiry of 0L.
    this((T) Result, (mask & 2) != 0 ? 0 : ErrorCode, (mask & 4) != 0 ? null : ErrorMsg,
            (mask & 8) != 0 ? Long.valueOf(0L) : ExpireTimestamp,
            (mask & 0x10) != 0 ? Long.valueOf(0L) : Timestamp);
  }
}
