package store.blindbox.ui.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mmkv.MMKV;

import java.net.URLDecoder;

import store.blindbox.R;
import store.blindbox.UserObject;

/**
 * Web screen of the wheel-of-fortune game. It loads the page named by the webUrl query parameter
 * of the link that opened it, or else by the webUrl extra, in a WebView whose long press is
 * blocked. A route without "http" is taken from the H5 host (the test base when MMKV
 * serverApiIsTest is set), as DialogWebViewActivity does. The back button steps back through the
 * page history and closes the screen at its start; the close button closes it at once. Other
 * screens close it through ActManager when a page sends the user to a machine or a game.
 */
public final class WheelOfFortuneWebActivity extends Activity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_of_fortune_web);
        webView = findViewById(R.id.wheel_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setOnLongClickListener(WheelOfFortuneWebActivity::blockLongClick);
        findViewById(R.id.wheel_back).setOnClickListener(new WheelOfFortuneClickListener(this, 0));
        findViewById(R.id.wheel_close).setOnClickListener(new WheelOfFortuneClickListener(this, 1));

        Uri data = getIntent().getData();
        String webUrl = data != null ? data.getQueryParameter("webUrl") : getIntent().getStringExtra("webUrl");
        if (webUrl != null) {
            webView.loadUrl(getUrl(URLDecoder.decode(webUrl).trim()));
        }
    }

    private static String getUrl(String route) {
        if (route.contains("http")) {
            return route;
        }
        return (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)
            ? UserObject.INSTANCE.getDEFAULT_H5_BASE_URL() + "/"
            : "https://h5.shop.example/") + route;
    }

    /** Back button: one page back in the WebView, or closes the screen on its first page. */
    public void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /** Close button. */
    public void onCloseClick(View view) {
        finish();
    }

    // 屏蔽WebView长按
    public static boolean blockLongClick(View v) {
        return true;
    }
}
