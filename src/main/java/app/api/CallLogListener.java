/*
 * Prints the start, end and failure of each OkHttp call, with the seconds elapsed since the most
 * recent callStart.
 */
package app.api;

import okhttp3.Call;
import okhttp3.EventListener;

import java.io.IOException;
import java.util.Objects;

public final class CallLogListener extends EventListener {
  public long callStartNanos;

  @Override public void callEnd(Call call) {
    logEvent("CallEnd");
  }

  @Override public void callFailed(Call call, IOException ioe) {
    logEvent("CallFail");
  }

  @Override public void callStart(Call call) {
    logEvent("callStart");
  }

  public final void logEvent(String name) {
    long now = System.nanoTime();

    // Only the exact name "callStart" resets the clock; for example, a call ending 1.5 s later
    // prints "1.500 CallEnd".
    if (Objects.equals(name, "callStart")) {
      callStartNanos = now;
    }

    long elapsedNanos = now - callStartNanos;

    System.out.printf("%.3f %s%n", Double.valueOf(elapsedNanos / 1E09), name);
  }
}
