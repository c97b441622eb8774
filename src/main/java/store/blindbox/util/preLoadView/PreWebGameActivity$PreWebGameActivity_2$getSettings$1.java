/*
 * Supplies the AgentWeb settings for the game page's WebView. It sets the default cache mode and a
 * user agent made of a fixed app prefix plus the device user agent from PhoneInfoUtil, and then
 * hands the WebView to the base class.
 */
package store.blindbox.util.preLoadView;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import store.blindbox.util.PhoneInfoUtil;

/**
 * Web settings of the game page: default cache mode and the app's user agent.
 */
public final class PreWebGameActivity$PreWebGameActivity_2$getSettings$1 extends AbsAgentWebSettings {
  private AgentWeb agentWeb;
  /**
   * Keeps the AgentWeb instance that AgentWeb passes in. Nothing in this class reads it back.
   */
  @Override public void bindAgentWebSupport(AgentWeb agentWeb) {
    this.agentWeb = agentWeb;
  }

  /**
   * Both settings are written before super.toSetting runs, so any value the base class sets for
   * the same setting replaces them. A null WebView skips both writes, and only the base call runs.
   */
  @Override public IAgentWebSettings<?> toSetting(WebView webView) {

    WebSettings settings = null;
    if (webView != null) settings = webView.getSettings();
    if (settings != null) settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    if (webView != null) settings = webView.getSettings();
    if (settings != null) settings.setUserAgentString("blindbox_oversea " + PhoneInfoUtil.getDeviceUserAgent());
    IAgentWebSettings<?> iAgentWebSettings = super.toSetting(webView);
    return iAgentWebSettings;
  }
}
