// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served): a platform WebView; the app only creates it.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }
}
