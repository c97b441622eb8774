/*
 * Preloadable screen that hosts a web page in an AgentWeb view. On create, the view reads webUrl
 * and optional IMTopic from the intent data, subscribes to that topic through MqttManager, and
 * then posts AgentWeb setup to the main thread. The URL comes from webRouter: full links are used
 * as given, and routes are appended to the test or production H5 host. Pages are hidden while
 * loading and shown once fully loaded, except for the lucky-roulette route.
 */
package store.blindbox.util.preLoadView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.push.MqttManager;
import store.blindbox.util.TopActivityManager;

public final class PreWebActivity extends AbsPreLoadingActivity {

    @Override
    public KClass<PreWebActivityClass> preLoadingViewClass() {
        // Exposes the nested view type as a Kotlin class object.
        return Reflection.getOrCreateKotlinClass(PreWebActivityClass.class);
    }

    public static final class PreWebActivityClass extends AbsPreLoadingView {
        public PreWebActivityClass(Context context) {
            super(context);
        }

        private FrameLayout webViewContent;
        private AgentWeb mAgentWeb;
        private BridgeWebView mBridgeWebView;
        /**
         * Stays "" when the intent has no webUrl, and then getUrl returns "".
         */
        private String webRouter = "";
        private String iMTopic = "";
        private MediaPlayer audio;

        private final IAgentWebSettings<?> getSettings() {
            return new PreWebSettings();
        }

      private final String getUrl() {
        if ((webRouter.length() == 0) ){
          return "";
        }else {
          // This string is only printed; the URL that is returned is built again below.
          final String url  = "-----------webRouter:" +
            (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)?(UserObject.INSTANCE.getDEFAULT_H5_BASE_URL() + "/") :( "https://h5.example/")) + webRouter;
            System.out.println(url);
        }
        // The match is case-sensitive, so "HTTP..." is treated as a route.
        if (kotlin.text.StringsKt.startsWith(webRouter, "http", false)) {
        return kotlin.text.StringsKt.trim(webRouter).toString();
        }
        else {
        // 是router，追加H5域名
        return MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ?
          (UserObject.INSTANCE.getDEFAULT_H5_BASE_URL() + "/" + kotlin.text.StringsKt.trim(webRouter).toString()) :
          ("https://h5.example/" + kotlin.text.StringsKt.trim(webRouter).toString());
        }
      }

        private final WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (view != null) {
                    // Hides the page while it loads so partly rendered content is not shown.
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // These JavaScript calls run after every page finish, including navigations inside
                // the view.
                mAgentWeb.getJsAccessEntrace().quickCallJs("set_light_theme");
                // The page is shown only when progress is 100, and never for the roulette route,
                // which stays invisible here.
                if (mAgentWeb.getWebCreator().getWebView().getProgress() == 100 && !"cocos/gameLuckyRoulette".equals(webRouter) && view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                mAgentWeb.getJsAccessEntrace().quickCallJs("getWindowSize");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        private final WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress is capped at 99 and then compared to 99, so the timestamp is printed
                // for both 99 and 100 on cocos/ routes, possibly more than once.
                if (kotlin.text.StringsKt.startsWith(webRouter, "cocos/", false) && ((progress) > 99 ? 99 : progress) == 99) {
                    String calcTime_progress = "-----calcTime_progress:" + System.currentTimeMillis();
                    System.out.println(calcTime_progress);
                }
            }
        };

        private final void initAgentWebView() {
          // Posting defers creation to the main looper, after onCreate returns.
          Handler handler = new Handler(Looper.getMainLooper());
          try {
            handler.post(
              new PreWebActivityClass.bootAgentWebView());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        final class bootAgentWebView implements Runnable {
        @Override
        public void run() {
            mBridgeWebView = new BridgeWebView(getContext());
            // Uses the activity held by TopActivityManager when this runs, fills webViewContent
            // with match-parent size, and loads getUrl().
            mAgentWeb = AgentWeb.with(TopActivityManager.getInstance().getCurrentActivity()).setAgentWebParent(webViewContent, new FrameLayout.LayoutParams(-1, -1)).closeIndicator().setAgentWebWebSettings(getSettings()).setWebChromeClient(mWebChromeClient).setWebViewClient(mWebViewClient).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl().createAgentWeb().ready().go(getUrl());
            // Consuming every long click suppresses the WebView's default long-press handling.
            mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(PreWebActivityClass::consumeLongClick);
        }
    }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroy() {

        }

        private final void initIntentData() {
            Intent intent = getIntent();
            Uri data = intent != null ? intent.getData() : null;
            // Without data or webUrl, webRouter and iMTopic keep their defaults and no topic is
            // subscribed.
            if (data == null) {
                return;
            }
            String webUrl = data.getQueryParameter("webUrl");
            if (webUrl == null) {
                return;
            }
            String queryParameter = data.getQueryParameter("IMTopic");
            this.iMTopic = queryParameter == null ? "" : queryParameter;
            this.webRouter = webUrl;
            final String msg = "------webUrl:" + webUrl;
            System.out.println(msg);
            if (!TextUtils.isEmpty(this.iMTopic)) {
                if (MqttManager.Companion.getInstance() != null) {
                    MqttManager instance = MqttManager.Companion.getInstance();
                    String[] topics = new String[]{iMTopic};
                    // The topic is subscribed with QoS 2.
                    int[] qos = new int[]{2};
                    instance.subscribeTopic(topics, qos);
                }
            }
        }

        @Override
        public int resId() {
            return R.layout.activity_pre_web;
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The container must be found before initAgentWebView so AgentWeb has a parent, and
            // the intent is read first so webRouter is set before getUrl runs.
            webViewContent = (FrameLayout)findViewById(R.id.webview_content);
            initIntentData();
            initAgentWebView();
        }
        private static boolean consumeLongClick(View v) {
            return true;
        }
    }
}
