package app.api;

import android.webkit.WebSettings;

import bc.c0_2;
import bc.g0_2;
import bc.x_2;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import store.blindbox.App;
import store.blindbox.UserObject;
import store.blindbox.data.User;
import store.blindbox.util.PhoneInfoUtil;
import store.blindbox.util.languageUtil.LanguageUtil;

public final class HeaderInterceptor implements x_2 {
  @Override public g0_2 a(x_2.a_2 chain) throws IOException {
    gc.g_2 realChain = (gc.g_2) chain;

    c0_2.a_2 builder = new c0_2.a_2(realChain.f);
    String userAgent;

    try {
      // getDefaultUserAgent can throw. In that case the http.agent property is used, and an empty
      // string if that is unset too.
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
    builder.c("User-Agent", sb.toString());

    UserObject userObject = UserObject.INSTANCE;
    User user = userObject.getUser();
    String objectId = null;
    if (user != null) {
      objectId = user.getObjectId();
    }
    // With no user or no ID, an empty string is sent, so the header is always present.
    builder.a("bbcid", objectId == null ? "" : objectId);

    User user2 = userObject.getUser();
    String sessionToken = null;
    if (user2 != null) {
      sessionToken = user2.getSessionToken();
    }
    builder.a("bbctoken", sessionToken == null ? "" : sessionToken);

    // bbClientPaid is sent only when paid is 0; for any other value the header is absent.
    if (userObject.getPaid() == 0) {
      builder.a("bbClientPaid", "0");
    }

    builder.a("Connection", "keep-alive");
    builder.a("bbOS", "android");
    builder.a("bbPackageName", "store.blindbox");
    builder.a("bbVersionName", "18.0.2");
    builder.a("bbVersionCode", "1802");
    builder.a("bbHotUpdateCode", "1");
    builder.a("bbChannel", "google");
    // Sends the stored "teenager" integer, or 0 when unset.
    builder.a("bbChild", String.valueOf(MMKV.f().b("teenager", 0)));
    builder.a("Connection", "keep-alive");

    builder.a("bbIMEI", PhoneInfoUtil.getPhoneIMEI(Boolean.FALSE));
    builder.a("bbIMEI_MD5", PhoneInfoUtil.getPhoneIMEI(Boolean.TRUE));
    builder.a("bbANDROIDID", PhoneInfoUtil.getAndroidId(Boolean.FALSE));
    builder.a("bbANDROIDID_MD5", PhoneInfoUtil.getAndroidId(Boolean.TRUE));
    builder.a("bbOAID", PhoneInfoUtil.getAndroidOAID());

    builder.a("bbDeviceLanguage", LanguageUtil.INSTANCE.getCurrentLanguage(App.Companion.getContext()));

    String googleAdId = App.googleAdId;
    builder.a("bbGoogleADID", googleAdId == null ? "" : googleAdId);

    String adjustDeviceId = App.bbAdJustDeviceId;
    builder.a("bbAdJustDeviceId", adjustDeviceId != null ? adjustDeviceId : "");

    builder.a("bbOAID_MD5", PhoneInfoUtil.getMD5AndroidOAID());
    builder.a("bbMAC", PhoneInfoUtil.getDeviceMacAddress());
    builder.a("bbMAC1", PhoneInfoUtil.getDeviceMacAddress2());
    builder.a("bbUA", PhoneInfoUtil.getDeviceUserAgent());
    builder.a("bbMODEL", PhoneInfoUtil.getDeviceBrandModel());

    // Only the rebuilt request is passed on down the chain.
    return realChain.b(builder.b());
  }
}
