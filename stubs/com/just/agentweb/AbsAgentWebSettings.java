// Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb, not served): the default web settings that subclasses adjust.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {
    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    /** JavaScript, DOM storage and wide-viewport layout on, as AgentWeb sets them. */
    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        if (webView != null) {
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
