/*
 * Rebuilds each outgoing request with client headers: an escaped User-Agent, the signed-in user's
 * id and session token, app and channel constants, the teenager setting, device identifiers,
 * language and advertising ids. The values are read fresh on each request from UserObject, MMKV,
 * App and PhoneInfoUtil, and the new request is then passed down the chain.
 */
package app.api;

import android.webkit.WebSettings;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import store.blindbox.App;
import store.blindbox.UserObject;
import store.blindbox.data.User;
import store.blindbox.util.PhoneInfoUtil;
import store.blindbox.util.languageUtil.LanguageUtil;

public final class HeaderInterceptor implements Interceptor {
  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;

    Request.Builder builder = realChain.request().newBuilder();
    String userAgent;

    try {
      // The WebView user-agent lookup can throw, so any exception falls back to the JVM http.agent
      // property and then to an empty string.
      userAgent = WebSettings.getDefaultUserAgent(App.Companion.getContext());
    } catch (Exception e) {
      userAgent = System.getProperty("http.agent");
      if (userAgent == null) {
        userAgent = "";
      }
    }

    // Characters outside printable ASCII are not allowed in header values, so they are escaped
    StringBuilder sb = new StringBuilder();
    int n = 0;

    while (n < userAgent.length()) {
      char c = userAgent.charAt(n++);

      if (c > 31 && c < 127) {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    // header() replaces any User-Agent already on the request, whereas the addHeader calls below
    // append.
    builder.header("User-Agent", sb.toString());

    UserObject userObject = UserObject.INSTANCE;
    User user = userObject.getUser();
    String objectId = null;
    if (user != null) {
      objectId = user.getObjectId();
    }
    // OkHttp rejects null header values, so a missing user or id is sent as an empty string. The
    // same applies to the token and to the two ad ids.
    builder.addHeader("bbcid", objectId == null ? "" : objectId);

    User user2 = userObject.getUser();
    String sessionToken = null;
    if (user2 != null) {
      sessionToken = user2.getSessionToken();
    }
    builder.addHeader("bbctoken", sessionToken == null ? "" : sessionToken);

    // The paid header is sent only when getPaid() returns 0; otherwise it is absent.
    if (userObject.getPaid() == 0) {
      builder.addHeader("bbClientPaid", "0");
    }

    builder.addHeader("Connection", "keep-alive");
    builder.addHeader("bbOS", "android");
    builder.addHeader("bbPackageName", "store.blindbox");
    builder.addHeader("bbVersionName", "18.0.2");
    builder.addHeader("bbVersionCode", "1802");
    builder.addHeader("bbHotUpdateCode", "1");
    builder.addHeader("bbChannel", "google");
    builder.addHeader("bbChild", String.valueOf(MMKV.defaultMMKV().decodeInt("teenager", 0)));
    builder.addHeader("Connection", "keep-alive");

    builder.addHeader("bbIMEI", PhoneInfoUtil.getPhoneIMEI(Boolean.FALSE));
    builder.addHeader("bbIMEI_MD5", PhoneInfoUtil.getPhoneIMEI(Boolean.TRUE));
    // Any failure while reading the Android id is rewrapped as an IOException, so OkHttp reports
    // it as a failed call. The other PhoneInfoUtil lookups are not wrapped, and their exceptions
    // propagate unchanged.
    try {
      builder.addHeader("bbANDROIDID", PhoneInfoUtil.getAndroidId(Boolean.FALSE));
      builder.addHeader("bbANDROIDID_MD5", PhoneInfoUtil.getAndroidId(Boolean.TRUE));
    } catch (Exception e) {
      throw new IOException(e);
    }
    builder.addHeader("bbOAID", PhoneInfoUtil.getAndroidOAID());

    builder.addHeader("bbDeviceLanguage", LanguageUtil.INSTANCE.getCurrentLanguage(App.Companion.getContext()));

    String googleAdId = App.googleAdId;
    builder.addHeader("bbGoogleADID", googleAdId == null ? "" : googleAdId);

    String adjustDeviceId = App.bbAdJustDeviceId;
    builder.addHeader("bbAdJustDeviceId", adjustDeviceId != null ? adjustDeviceId : "");

    builder.addHeader("bbOAID_MD5", PhoneInfoUtil.getMD5AndroidOAID());
    builder.addHeader("bbMAC", PhoneInfoUtil.getDeviceMacAddress());
    builder.addHeader("bbMAC1", PhoneInfoUtil.getDeviceMacAddress2());
    builder.addHeader("bbUA", PhoneInfoUtil.getDeviceUserAgent());
    builder.addHeader("bbMODEL", PhoneInfoUtil.getDeviceBrandModel());

    return realChain.proceed(builder.build());
  }
}
