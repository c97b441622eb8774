// Stand-in for AgentWeb's WebCreator (com.just.agentweb, not served): the web view and the frame that holds it.
package com.just.agentweb;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebCreator {
    private final WebView webView;
    private final FrameLayout webParentLayout;

    WebCreator(Context context, WebView webView) {
        this.webView = webView;
        this.webParentLayout = new FrameLayout(context);
        webParentLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public FrameLayout getWebParentLayout() {
        return webParentLayout;
    }
}
