/*
 * Shows one fixed web page inside a WebView for testing. onCreate sets the layout, applies the
 * WebView settings, installs a client and then loads the page. The client keeps every link
 * navigation inside the same WebView and cancels any page whose certificate check fails.
 */
package store.blindbox.ui.home;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import store.blindbox.R;

public final class DialogWebViewTestActivity extends Activity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_web_view_test);
        // setContentView must run first, because before it findViewById returns null and every
        // later webView call would fail.
        webView = findViewById(R.id.webview_testing);
        // === WebView 设置 ===
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用 JavaScript

        // 自适应页面大小（保持原始比例）
        settings.setUseWideViewPort(true);        // 使用超大视口
        settings.setLoadWithOverviewMode(true);   // 按比例缩放至适合屏幕

        // 启用缩放
        settings.setSupportZoom(true);            // 支持缩放
        // Built-in zoom keeps pinch gestures working, while the next line hides the on-screen
        // buttons.
        settings.setBuiltInZoomControls(true);    // 显示缩放控制按钮（可隐藏）
        settings.setDisplayZoomControls(false);   // 不显示原生缩放按钮（可选）

        // 缓存与资源优化（可选）
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存，无缓存时走网络
        settings.setAllowFileAccess(true);               // 允许文件访问（如本地资源）
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许自动开窗
        settings.setLoadsImagesAutomatically(true);      // 自动加载图片
        settings.setDefaultTextEncodingName("utf-8");    // 防止乱码

        // === 设置 WebViewClient 处理页面跳转 ===
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
                if (handler != null) {
                    // Cancelling stops loading a page whose certificate failed; the null check
                    // only guards the call.
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (view != null) {
                    // Loading the URL here and returning true keeps navigation in this WebView
                    // instead of handing it to another app.
                    view.loadUrl(String.valueOf(request == null ? null :  request.getUrl()));
                }
                System.out.println("-------url--:"+(request != null ? request.getUrl() : null));
                // 返回 true：WebView 处理 URL；返回 false：交给系统处理（如打开浏览器）
                return true;
            }
        });

        // The page is loaded last, after the settings and the client are in place, so its first
        // load and its redirects already go through them.
        webView.loadUrl("https://test-global-web.shop.example/html/game_redirect/game_redirect.html?Game=PG-SLOT-040");
    }
}
