package app.api;

import app.util.DateExt;

import bc.c0_2;
import bc.f0_2;
import bc.g0_2;
import bc.h0_2;
import bc.v_2;
import bc.x_2;
import bc.y_2;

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

import wb.m_2;

/**
 * Times, caches and reports each response. requestStartNanos is a single field shared by every
 * call through this instance.
 */
public final class ResponseCacheInterceptor implements x_2 {
  public long requestStartNanos;

  @Override public g0_2 a(x_2.a_2 chain) throws IOException {
    gc.g_2 realChain = (gc.g_2) chain;
    c0_2 request = realChain.f;

    if (request != null) {
      m_2.a0(readRequestBody(request), "IsFile", false, 2);
      requestStartNanos = System.nanoTime();
      DateExt.format(new Date(), null, 1);
      v_2 headers = request.d;
      if (headers.size() > 0) {
        headers.toString();
      }
    }

    g0_2 response = realChain.b(request);
    // Taken after realChain.b returns, so the time covers the rest of the chain and the network.
    long elapsedNanos = System.nanoTime() - requestStartNanos;

    // Any failure while parsing, caching or calibrating is printed and swallowed, and the response
    // is still returned.
    try {
      Resp resp = GsonExtKt.toGsonModel(readResponseBody(response), Resp.class);
      if (resp != null) {
        Long expireTimestamp = resp.getExpireTimestamp();
        // A parsed Resp with no expireTimestamp throws here, which skips caching and time
        // calibration.
        Objects.requireNonNull(expireTimestamp);
        // Responses with an expiry are cached, keyed by user and URL (plus request body for non-GET)
        if (expireTimestamp > 0L) {
          if (Objects.equals(response.e.c, "GET")) {
            ResponseDao dao = App.responseDao;
            Objects.requireNonNull(dao);
            String userId = UserObject.INSTANCE.getUserId();
            // The key is userId followed by the URL, e.g. user "u1" gives "u1" plus the full URL.
            // With no user, String.valueOf makes the key the text "null".
            dao.insert(new BaseResponse(String.valueOf(userId == null ? null : userId + response.e.b),
                readResponseBody(response), resp.getExpireTimestamp()));
          } else {
            System.out.println("------ExpireTimestamp:" + resp.getExpireTimestamp());
            ResponseDao dao = App.responseDao;
            Objects.requireNonNull(dao);
            String userId = UserObject.INSTANCE.getUserId();
            String key = userId == null ? null : userId + response.e.b;
            // Non-GET keys append the request body text, or "Empty!" when there is none. A null
            // key becomes the text "null" here.
            dao.insert(new BaseResponse(key + readRequestBody(response.e),
                readResponseBody(response), resp.getExpireTimestamp()));
          }
        }
      }

      if (response.h == 200) {
        // Only a 200 from a URL containing unauth/getBasicInfo calibrates analytics time from the
        // server timestamp.
        if (m_2.a0(response.e.b.j, "unauth/getBasicInfo", false, 2)) {
          Number timestamp = resp.getTimestamp();
          if (timestamp != null) {
            ThinkingAnalyticsSDK.calibrateTime(timestamp.longValue());
          }
          System.out.println("----\u670d\u52a1\u5668\u65f6\u95f4\u68c0\u9a8c\u5b8c\u6210\uff1a"
              + resp.getTimestamp());
        }
      } else {
        // Every non-200 response triggers an NTP calibration.
        ThinkingAnalyticsSDK.calibrateTimeWithNtp("time.apple.com");
        System.out.println("----NTP\u65f6\u95f4\u68c0\u9a8c\u5b8c\u6210");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    App.Companion companion = App.Companion;
    db.h_2[] pairs = new db.h_2[2];
    String apiName = response.e.b.j;
    pairs[0] = new db.h_2<>("api_name", apiName);
    // Nanoseconds to seconds, e.g. 1500000000 ns gives 1.5.
    Double duration = elapsedNanos / 1E09;
    pairs[1] = new db.h_2<>("duration", duration);
    companion.trackEvent("load_request_api", eb.r_2.F(pairs));

    DateExt.format(new Date(), null, 1);
    int code = response.h;
    Objects.toString(code != 200 ? Integer.valueOf(code) : "");
    readResponseBody(response);

    return response;
  }

  /**
   * Returns the body as text in the content type's charset, or UTF-8 by default. Returns "Empty!"
   * when there is no body, the text is empty, or writing it fails.
   */
  public final String readRequestBody(c0_2 request) {
    String requestMsg = null;

    try {
      f0_2 requestBody = request.e;
      if (requestBody != null) {
        nc.e_2 buffer = new nc.e_2();
        requestBody.c(buffer);

        y_2 contentType = requestBody.b();
        Charset charset;
        if (contentType == null) {
          charset = null;
        } else {
          charset = contentType.a(Charset.forName("UTF-8"));
        }
        if (charset == null) {
          charset = Charset.forName("UTF-8");
        }
        requestMsg = buffer.o0(buffer.f, charset);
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
   * Returns "Empty!" when there is no body, when body.a() is zero after the int cast, or on any
   * exception.
   */
  public final String readResponseBody(g0_2 response) {
    try {
      h0_2 body = response.k;
      if (body != null) {
        nc.h_2 source = body.l();
        source.b(Long.MAX_VALUE);
        nc.e_2 buffer = source.c();

        y_2 contentType = body.f();
        Charset charset;
        if (contentType == null) {
          charset = null;
        } else {
          charset = contentType.a(Charset.forName("UTF-8"));
        }
        if (charset == null) {
          charset = Charset.forName("UTF-8");
        }

        if ((int) body.a() != 0) {
          // Read from a copy so the body stays readable downstream
          nc.e_2 copy = buffer.clone();
          return copy.o0(copy.f, charset);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "Empty!";
  }
}
