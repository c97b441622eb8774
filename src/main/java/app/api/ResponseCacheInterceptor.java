/*
 * Times each request, caches responses that carry an expiry into ResponseDao, calibrates the
 * analytics clock, and reports the request's duration as an analytics event. The response is
 * parsed as a Resp from a buffered copy of its body, so the body can still be read after this
 * interceptor returns. Failures in parsing, caching and calibration are caught and printed, so
 * they never fail the call, and the response is returned unchanged.
 */
package app.api;

import app.util.DateExt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.daldeno.devbox.core.ext.GsonExtKt;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Objects;

import store.blindbox.App;
import store.blindbox.UserObject;
import store.blindbox.net.response.BaseResponse;
import store.blindbox.net.response.Resp;
import store.blindbox.util.ResponseDao;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import okio.Buffer;
import okio.BufferedSource;

public final class ResponseCacheInterceptor implements Interceptor {
  /**
   * Set to System.nanoTime() before proceeding; when the request is null, the previous value is
   * used as the start.
   */
  public long requestStartNanos;

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;
    Request request = realChain.request();
    long startNanos = requestStartNanos;

    if (request != null) {
      StringsKt.contains(readRequestBody(request), "IsFile", false);
      startNanos = System.nanoTime();
      requestStartNanos = startNanos;
      DateExt.format(new Date(), null, 1);
      Headers headers = request.headers();
      if (headers.size() > 0) {
        headers.toString();
      }
    }

    Response response = realChain.proceed(request);
    // Taken after realChain.proceed returns, so the time covers the rest of the chain and the
    // network.
    long elapsedNanos = System.nanoTime() - startNanos;

    try {
      Resp resp = GsonExtKt.toGsonModel(readResponseBody(response), Resp.class);
      if (resp != null) {
        Long expireTimestamp = resp.getExpireTimestamp();
        // A parsed Resp with no expireTimestamp is not cached.
        // Responses with an expiry are cached, keyed by user and URL (plus request body for non-GET)
        if (expireTimestamp != null && expireTimestamp > 0L) {
          if (Objects.equals(response.request().method(), "GET")) {
            ResponseDao dao = App.responseDao;
            Objects.requireNonNull(dao);
            String userId = UserObject.INSTANCE.getUserId();
            // The key is the user id followed by the full URL, for example "u1" + url; a null user
            // id makes the key the literal "null". The stored value is the response text together
            // with its expiry.
            dao.insert(new BaseResponse(
                String.valueOf(userId == null ? null : userId + response.request().url()),
                readResponseBody(response), resp.getExpireTimestamp()));
          } else {
            System.out.println("------ExpireTimestamp:" + resp.getExpireTimestamp());
            ResponseDao dao = App.responseDao;
            Objects.requireNonNull(dao);
            String userId = UserObject.INSTANCE.getUserId();
            // Non-GET keys append the request body text, so different payloads to one URL are
            // cached apart, for example "u1" + url + {"id":3}. A request without a body appends
            // "Empty!".
            String key = userId == null ? null : userId + response.request().url();
            dao.insert(new BaseResponse(key + readRequestBody(response.request()),
                readResponseBody(response), resp.getExpireTimestamp()));
          }
        }
      }

      if (response.code() == 200) {
        // Only a 200 from a URL containing unauth/getBasicInfo calibrates the analytics clock from
        // the server's timestamp. Other 200 responses skip calibration, and any non-200 response
        // calibrates over NTP instead.
        if (StringsKt.contains(response.request().url().toString(), "unauth/getBasicInfo", false)) {
          Number timestamp = resp.getTimestamp();
          if (timestamp != null) {
            ThinkingAnalyticsSDK.calibrateTime(timestamp.longValue());
          }
          // Prints a fixed message followed by the server timestamp.
          System.out.println("----\u670d\u52a1\u5668\u65f6\u95f4\u68c0\u9a8c\u5b8c\u6210\uff1a"
              + resp.getTimestamp());
        }
      } else {
        ThinkingAnalyticsSDK.calibrateTimeWithNtp("time.apple.com");
        System.out.println("----NTP\u65f6\u95f4\u68c0\u9a8c\u5b8c\u6210");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    App.Companion companion = App.Companion;
    Pair[] pairs = new Pair[2];
    String apiName = response.request().url().toString();
    pairs[0] = new Pair<>("api_name", apiName);
    // Seconds as a double: 250,000,000 ns gives 0.25.
    Double duration = elapsedNanos / 1E09;
    pairs[1] = new Pair<>("duration", duration);
    // The event is tracked for every response, including those whose parsing or caching failed
    // above.
    companion.trackEvent("load_request_api", MapsKt.mapOf(pairs));

    DateExt.format(new Date(), null, 1);
    int code = response.code();
    Objects.toString(code != 200 ? Integer.valueOf(code) : "");
    readResponseBody(response);

    return response;
  }

  /**
   * Copies the request body into a fresh Buffer and decodes it with the content type's charset,
   * defaulting to UTF-8 when none is given. Returns "Empty!" for no body, for empty text or on any
   * exception, so callers always get a non-empty string.
   */
  public final String readRequestBody(Request request) {
    String requestMsg = null;

    try {
      RequestBody requestBody = request.body();
      if (requestBody != null) {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);

        MediaType contentType = requestBody.contentType();
        Charset charset;
        if (contentType == null) {
          charset = null;
        } else {
          charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
          charset = Charset.forName("UTF-8");
        }
        requestMsg = buffer.readString(buffer.size(), charset);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (requestMsg == null || requestMsg.length() == 0) {
      requestMsg = "Empty!";
    }
    return requestMsg;
  }

  /**
   * Returns "Empty!" when there is no body, when body.contentLength() is zero after the int cast,
   * or on any exception.
   */
  public final String readResponseBody(Response response) {
    try {
      ResponseBody body = response.body();
      if (body != null) {
        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE buffers the whole body in the source's buffer without
        // consuming it.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        MediaType contentType = body.contentType();
        Charset charset;
        if (contentType == null) {
          charset = null;
        } else {
          charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
          charset = Charset.forName("UTF-8");
        }

        // An unknown length (-1) still passes, so chunked bodies are read; only a reported length
        // of zero skips decoding.
        if ((int) body.contentLength() != 0) {
          // Read from a copy so the body stays readable downstream
          Buffer copy = buffer.clone();
          return copy.readString(copy.size(), charset);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "Empty!";
  }
}
