/*
 * Chooses the UI locale from the MMKV key "currentLanguage" ("en", "zh" or "system", default
 * "system") and, on API 24 and above, returns a context configured with that locale. Any other
 * stored value falls back to English.
 */
package store.blindbox.util.languageUtil;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

public final class LanguageUtil {

  public static final LanguageUtil INSTANCE = new LanguageUtil();

  private LanguageUtil() {

  }

  public final Context attachBaseContext(Context context) {
    // Below API 24, the context is returned unchanged and the preference has no effect here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return updateResources(context);
    }
    return context;
  }

  @TargetApi(Build.VERSION_CODES.N)
  private Context updateResources(Context context) {
    Resources resources = context.getResources();
    Locale locale = getSetLanguageLocale(context);

    Configuration configuration = resources.getConfiguration();
    // Both the primary locale and the locale list are set, so lookups that use either one agree.
    configuration.setLocale(locale);
    configuration.setLocales(new LocaleList(locale));

    // Callers must use the returned context; the locale applies to resources loaded through it.
    context = context.createConfigurationContext(configuration);
    return context;
  }

  /**
   * 获取用户当前设置的语言
   * 默认使用英文
   */
  private Locale getSetLanguageLocale(Context context) {
    String currentLanguage = MMKV.defaultMMKV().getString("currentLanguage", "system");
    if (currentLanguage != null) {
      switch (currentLanguage) {
        case "en":
          return Locale.ENGLISH;
        case "zh":
          return Locale.CHINESE;
        case "system":
          return getSystemLocale();
      }
    }
    return Locale.ENGLISH;
  }

  /**
   * 获取系统首选语言
   */
  private Locale getSystemLocale(){
    // Uses the system configuration rather than the app's, so an override applied to the app's
    // resources does not affect this result.
    Locale  locale = Resources.getSystem().getConfiguration().locale;
    Log.e("SNN", "系统获取 getLanguage : "+ Locale.getDefault().getLanguage());
    return locale;
  }

  /**
   * 获取语言 字符串
   */
  public final String getCurrentLanguage(Context context) {
    // Returns the language code of the given context, for example "zh" after attachBaseContext
    // chose Chinese.
    Locale locale = context.getResources().getConfiguration().locale;
    return locale.getLanguage();
  }

}
