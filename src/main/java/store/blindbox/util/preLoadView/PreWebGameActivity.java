/*
 * Shows a web game page inside a preloading activity. The activity only names its view class, and
 * that view does the rest: it reads a route and an optional IM topic from the launching URI,
 * subscribes to the topic over MQTT, resolves the route to a URL and loads it into an
 * AgentWeb-managed WebView. onCreate fixes the order: find the content container, read the intent
 * data, then post the WebView build to the main thread, so webRouter is already set when getUrl
 * runs. The page is hidden on each load start and shown when the load finishes, except on the
 * lucky-roulette route.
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

public final class PreWebGameActivity extends AbsPreLoadingActivity {

  /**
   * Tells the preloading base activity which view class to use for this screen.
   */
  @Override public KClass<PreWebGameActivity_2> preLoadingViewClass() {
    return Reflection.getOrCreateKotlinClass(PreWebGameActivity_2.class);
  }

  public static final class PreWebGameActivity_2 extends AbsPreLoadingView {
    // route or full URL of the page to load
    private String webRouter = "";
    /**
     * Holds the value of the IMTopic query parameter. An empty string means no MQTT subscription
     * is made.
     */
    private String iMTopic = "";
    private BridgeWebView mBridgeWebView;
    private AgentWeb mAgentWeb;
    private FrameLayout webViewContent;
    private MediaPlayer audio;

    public PreWebGameActivity_2(Context context) {
      super(context);
    }

    /**
     * Builds a new settings object on each call. It is called once per AgentWeb build.
     */
    private IAgentWebSettings<?> getSettings() {
      return new PreWebGameActivity$PreWebGameActivity_2$getSettings$1();
    }

    /**
     * Relative routes are resolved against the test or the production H5 host.
     */
    private String getUrl() {
      // With no route from the intent, no URL is built and AgentWeb is given an empty string.
      if(webRouter.length() == 0) return "";
      // This string is only printed. The URL that is returned is built in the next statement.
      String url = "-----------webRouter:" + (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? UserObject.INSTANCE.getDEFAULT_H5_BASE_URL()+"/" : "https://web.h5host.example/") + webRouter;
      System.out.println(url);
      // Routes that start with http, which includes https, are used as given after trimming. Any
      // other route gets a host prefix picked by the serverApiIsTest flag in MMKV: the test base
      // URL plus a slash, or the fixed production host. For example, cocos/gameLuckyRoulette
      // becomes that prefix followed by cocos/gameLuckyRoulette.
      String cocosUrl = (!webRouter.startsWith("http") ?
              (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false) ? UserObject.INSTANCE.getDEFAULT_H5_BASE_URL()+"/" : "https://web.h5host.example/")+ webRouter.trim() : webRouter.trim());
      return cocosUrl;
    }

    /**
     * Builds the AgentWeb view on the main thread.
     */
    private void initAgentWebView() {
      // Posting to the main looper makes the view work run on the UI thread. The try only covers
      // the post call itself; code inside the lambda runs later, outside this try.
      Handler handler = new Handler(Looper.getMainLooper());
      try {
        handler.post(() -> {
          mBridgeWebView = new BridgeWebView(getContext());
          // The builder uses the current top activity, not this view's context. It attaches the
          // WebView to webViewContent, which onCreate must have found before this lambda runs, and
          // then loads the URL from getUrl.
          mAgentWeb = AgentWeb.
                  with(TopActivityManager.instance.getCurrentActivity())
                  .setAgentWebParent(
                          webViewContent,
                          new FrameLayout.LayoutParams(
                                  FrameLayout.LayoutParams.MATCH_PARENT,
                                  FrameLayout.LayoutParams.MATCH_PARENT
                          )
                  )
                  .closeIndicator()
                  .setAgentWebWebSettings(getSettings())
                  .setWebChromeClient(mWebChromeClient)
                  .setWebViewClient(mWebViewClient)
                  .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                  .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // ask the user before opening another app
                  .interceptUnkownUrl()// intercept schemes that have no matching page
                  .createAgentWeb()
                  .ready()
                  .go(getUrl());
          // Returning true consumes every long press, so the WebView's default long-press handling
          // never runs.
          mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(view -> {
            return true;
          });

        });

      } catch ( Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Reads the page route and the IM topic from the query of the launching URI.
     */
    private void initIntentData() {
      // If there is no data URI or no webUrl parameter, the method returns here. webRouter then
      // stays empty and getUrl yields an empty string.
      Intent intent = getIntent();
      Uri data = intent == null ? null : intent.getData();
      String webUrl = data == null ? null : data.getQueryParameter("webUrl");
      if(webUrl == null) {
        return;
      }
      String IMTopic = data.getQueryParameter("IMTopic");
      // A missing IMTopic parameter is stored as an empty string, so the subscription check below
      // skips it.
      this.iMTopic = IMTopic == null ? "" : IMTopic;
      this.webRouter = webUrl;
      String webUrlObj = "------webUrl:" + webUrl;
      System.out.println(webUrlObj);

      // Subscribes only when a topic was given and the MQTT manager exists. The QoS array lines up
      // with the topic array, and level 2 is MQTT's exactly-once delivery.
      if (!TextUtils.isEmpty(this.iMTopic) && MqttManager.Companion.getInstance() != null) {
          MqttManager instance = MqttManager.Companion.getInstance();
          instance.subscribeTopic(new String[]{this.iMTopic}, new int[]{2});
      }
    }

    /**
     * Left empty, so nothing here is paused or released with the host.
     */
    @Override public void onPause() {
    }

    @Override public void onDestroy() {
    }

    @Override public int resId() {
      return  R.layout.activity_pre_web;
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
      }
      @Override
      public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // Runs the page's set_light_theme function on every finished load, before the visibility
        // check.
        mAgentWeb.getJsAccessEntrace().quickCallJs("set_light_theme");
        // The WebView is shown only at full progress and not on the lucky-roulette route. In any
        // other case it stays invisible from onPageStarted.
        if (mAgentWeb.getWebCreator().getWebView().getProgress() == 100 &&
                !"cocos/gameLuckyRoulette".equals(webRouter) && webView != null) {
          webView.setVisibility(View.VISIBLE);
        }
        mAgentWeb.getJsAccessEntrace().quickCallJs("getWindowSize");
      }
      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // Hides the WebView at the start of every page load; onPageFinished decides whether to
        // show it again.
        if (webView != null) {
          webView.setVisibility(View.INVISIBLE);
        }
      }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
      @Override public void onReceivedTitle(WebView view, String title) {
      }

      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only cocos routes are tracked. Progress is capped at 99, so both 99 and 100 print the
        // timestamp; for example, 100 becomes 99 and is printed.
        boolean isCocos = webRouter.startsWith("cocos/");

        if(isCocos) {
          int duration = newProgress > 99 ? 99 : newProgress;
          if(duration == 99) {
            String calcTimeObj = "-----calcTime_progress:" + System.currentTimeMillis();
            System.out.println(calcTimeObj);
          }
        }
      }
    };

    /**
     * Order matters here: the container lookup and the intent data must both come before
     * initAgentWebView, which reads webViewContent and webRouter.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      webViewContent = (FrameLayout) findViewById(R.id.webView_content);


      initIntentData();

      initAgentWebView();
    }
  }
}
