/*
 * Prepares AgentWeb's WebView settings: it sets the default cache mode and a user agent prefixed
 * with "blindbox_oversea" plus the device string, then lets the base class apply its own settings.
 * The result comes from the base class.
 */
package store.blindbox.util.preLoadView;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import store.blindbox.util.PhoneInfoUtil;

public final class PreWebSettings extends AbsAgentWebSettings {
  private AgentWeb agentWeb;

  @Override
  public void bindAgentWebSupport(AgentWeb agentWeb) {
    this.agentWeb = agentWeb;
  }

  @Override
  public IAgentWebSettings<?> toSetting(WebView webView) {
    WebSettings settings = webView != null ? webView.getSettings() : null;
    if (settings != null) {
      // -1 is WebSettings.LOAD_DEFAULT.
      settings.setCacheMode(-1);
    }

    settings = webView != null ? webView.getSettings() : null;
    if (settings != null) {
      settings.setUserAgentString("blindbox_oversea " + PhoneInfoUtil.getDeviceUserAgent());
    }

    // Runs after the custom values are set, so any value the base class sets again takes
    // precedence.
    IAgentWebSettings agentWebSettings = super.toSetting(webView);
    return agentWebSettings;
  }
}
