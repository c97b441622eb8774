// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb, not served): calls a page's JavaScript function.
package com.just.agentweb;

import android.webkit.WebView;

public final class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Calls the page function {@code method} with the params as quoted string arguments. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; params != null && i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append('"').append(params[i]).append('"');
        }
        js.append(')');
        webView.evaluateJavascript(js.toString(), null);
    }
}
