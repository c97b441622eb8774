// Stand-in for AgentWeb's JsInterfaceHolder (com.just.agentweb, not served): exposes Java objects to the page.
package com.just.agentweb;

import android.webkit.WebView;

public final class JsInterfaceHolder {
    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /** Adds the object as the page's JavaScript object {@code name}. */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
