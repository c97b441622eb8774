/*
 * Shows a web page in a transparent web view laid over the current screen, loading a route taken
 * from the launching intent and giving that page a native bridge. onCreate reads the route from
 * the deep link's webUrl query or from an extra. initAgentWebView then builds the AgentWeb view
 * with the custom settings and clients, and registers the blindbox bridge for listed hosts only;
 * its callbacks open other screens, post events or close this one. EventBus registration comes
 * after the view is built, so checkOrderPaid and the lifecycle overrides always find mAgentWeb
 * set. Payment results go back into the page as JavaScript calls from checkOrderPaid and
 * onRestart.
 */
package store.blindbox.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.ext.ActivityExtKt;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.daldeno.devbox.core.ext.GsonExtKt;
import com.daldeno.devbox.core.util.ActManager;

import kotlin.Pair;
import kotlin.Unit;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.PayInfo;
import store.blindbox.event.BoxOpenMainEvent;
import store.blindbox.event.CheckOrderPaidEvent;
import store.blindbox.event.TabEvent;
import store.blindbox.event.TestEvent;
import store.blindbox.net.response.DisplayGameLobby;
import store.blindbox.ui.BaseWebViewActivity;
import store.blindbox.ui.MainActivity;
import store.blindbox.ui.mine.CustomerMessageActivity;
import store.blindbox.ui.respo.GoodsShopActivity;
import store.blindbox.ui.respo.WareHouseActivity;
import store.blindbox.util.AndroidInterface;
import store.blindbox.util.PhoneInfoUtil;
import store.blindbox.util.StatusBarUtil;
import store.blindbox.util.webViewUtil.WebResourceResponseUtil;

import kotlin.text.StringsKt;
import androidx.core.os.BundleKt;

/**
 * Dialog Web View
 *
 * 类似dialog弹窗，在当前activity上面加载一个webView
 */
public final class DialogWebViewActivity extends Activity {

  /**
   * Raw route from the intent, either a relative path or a full URL. It stays empty until onCreate
   * sets it, and getUrl returns an empty string while it is empty.
   */
  private String webRouter = "";
  private FrameLayout webViewContent;
  /**
   * Created in initAgentWebView. The key and lifecycle overrides use it without a null check, so
   * they rely on onCreate having reached that call.
   */
  private AgentWeb mAgentWeb;

  private final WebViewClient mWebViewClient = new WebViewClient() {

    @Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override public void onPageFinished(WebView webView, String s) {
      super.onPageFinished(webView, s);
    }

    // Every resource request is offered to WebResourceResponseUtil by its URL text. A null request
    // becomes the text "null". Per the WebView contract, a null response lets the WebView fetch
    // the resource itself.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      System.out.println("----requestUrl:" + (request==null?null:request.getUrl()));
      return WebResourceResponseUtil.INSTANCE.getWebResourceResponse(String.valueOf(request==null?null:request.getUrl()));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
      return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
  };

  private final WebChromeClient mWebChromeClient = new WebChromeClient() {

    @Override public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }

    @Override public void onReceivedTitle(WebView view, String s) {

    }
  };

  /**
   * Routes a bridge request by clickTargetType: 1 opens an H5 route, 2 opens pageId as an external
   * link, 3 opens a game lobby from the cached config, and 4 opens a plain link. A null or empty
   * pageId, a null type and any other type all do nothing.
   */
  private void callNativePagesJumpWeb(AndroidInterface.PageId newBean) {
    if(TextUtils.isEmpty(newBean.getPageId())){
      return;
    }
    Integer type = newBean.getClickTargetType();
    // When statusBarType is null or false, the page goes to the GameWebActivity route; only TRUE
    // picks the WebActivity route. In both cases pageId is appended unencoded, so its own query
    // characters become part of the outer query.
    if(type != null && type == 1){
      //H5
      final String url = !Boolean.TRUE.equals(newBean.getStatusBarType())
          ? "shopapp://shop.example/GameWebActivity?webUrl="+ newBean.getPageId() +"&statusBarType="+ newBean.getStatusBarType()
          : "shopapp://shop.example/WebActivity?webUrl="+ newBean.getPageId() +"&statusBarType="+ newBean.getStatusBarType();
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }else if(type != null && type == 2){
      //APP
      try {
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse(newBean.getPageId()));
        // NEW_TASK lets the target start outside this activity's task. If no app handles the URI,
        // startActivity throws and the catch shows the not-installed toast instead.
        deepLink.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(deepLink);
      } catch (Exception e) {
        ActivityExtKt.toast(this, getResources().getString(R.string.str_not_installed_client));
      }
    }else if(type != null && type == 3){
      //游戏
      Map<String, DisplayGameLobby> lobbies = UserObject.INSTANCE.getDisplayGameConfig();
      // Nothing opens when the game config has not been loaded or has no lobby keyed by pageId.
      if(lobbies==null){
        return;
      }
      DisplayGameLobby lobby = lobbies.get(newBean.getPageId());
      if(lobby==null){
        return;
      }
      // The click target and loading URL are encoded so their own "?" and "&" stay inside a single
      // parameter value. IMTopic is appended as it is.
      final String url2 = "shopapp://shop.example/GameWebActivity?webUrl="+ Uri.encode(lobby.getClickTarget()) +"&IMTopic="+ lobby.getIMTopic() +"&loadPath="+ Uri.encode(lobby.getLoadingUrl());
      startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse(url2.toString()))
      );

      // 需求点击埋点：进入哪个游戏
      switch(lobby.getGame()) {
        // Only these three game names send a tracking event; any other game opens without one.
        case "GameRoll": App.Companion.trackEvent("game_roll", null); break;
        case "GameNumberWheel": App.Companion.trackEvent("click_number_game", null); break;
        case "GameBaseLevelRoll": App.Companion.trackEvent("game_basic_roll", null); break;
      }
    }else if(type != null && type == 4){
      //纯链接地址
      if (StringsKt.contains(String.valueOf(newBean.getPageId()), "shop.example", false)) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newBean.getPageId())));
      }else{
        final String url1 = "shopapp://shop.example/DialogWebView?webUrl="+newBean.getPageId();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url1)));
      }

    }
  }


  private IAgentWebSettings<?> getSettings() {
    return new AbsAgentWebSettings() {

      private AgentWeb agentWeb;

      @Override public void bindAgentWebSupport(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
      }

      // No caching and a custom user agent, made of a fixed prefix plus the device user agent, are
      // applied before the base class applies its defaults. A null WebView skips both.
      @Override public IAgentWebSettings<?> toSetting(WebView webView) {
        WebSettings settings = webView == null ? null : webView.getSettings();
        if (settings != null) {
          settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if (settings != null) {
          settings.setUserAgentString("shopapp_oversea "+ PhoneInfoUtil.getDeviceUserAgent());
        }
        return super.toSetting(webView);
      }
    };
  }

  private String getUrl() {
    if(webRouter.isEmpty()){
      return "";
    }

    System.out.println("-----------webRouter:"+ (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)
        ? UserObject.INSTANCE.getDEFAULT_H5_BASE_URL() + "/"
        : "https://h5.shop.example/") + webRouter);

    // The test for "http" matches anywhere in the route, not only as a prefix. Without it, the
    // trimmed route is joined to a base chosen by the serverApiIsTest flag in MMKV. With the flag
    // off, "pages/a" becomes the fixed base plus "pages/a". With the flag on, it becomes
    // DEFAULT_H5_BASE_URL + "/pages/a".
    return !StringsKt.contains(webRouter, "http", false) ?
        (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)
        ? UserObject.INSTANCE.getDEFAULT_H5_BASE_URL() + "/"
        : "https://h5.shop.example/") + StringsKt.trim(webRouter)
        : StringsKt.trim(webRouter).toString();
  }

  /**
   * 初始化AgentWeb,以及WebView相关设置和注册
   */
  private void initAgentWebView() {
    mAgentWeb = AgentWeb.with(DialogWebViewActivity.this)//传入Activity
        .setAgentWebParent(webViewContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        .closeIndicator()
        .setAgentWebWebSettings(getSettings())//自定义WebSettings
        .setWebChromeClient(mWebChromeClient)
        .setWebViewClient(mWebViewClient)
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗询问用户是否前往其他应用
        .interceptUnkownUrl() //拦截找不到相关页面的Scheme
        .createAgentWeb()
        .ready()
        .go(getUrl());

    // The parent layout, the WebView and its background drawable are all made transparent, so the
    // screen underneath shows through wherever the page draws nothing.
    mAgentWeb.getWebCreator()
        .getWebParentLayout()
        .setBackgroundColor(Color.TRANSPARENT);
    WebView webView = mAgentWeb.getWebCreator().getWebView();
    if (webView != null) {
      webView.setBackgroundColor(0);
    }
    if (webView != null) {
      webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    Drawable background = webView == null ? null : webView.getBackground();
    if (background != null) {
      background.setAlpha(0);
    }
    if (webView != null) {
      // Long presses are consumed so the WebView never starts its own long-press handling.
      webView.setOnLongClickListener(DialogWebViewActivity::blockLongClick);
    }

    // The bridge is for the app's own pages, on the hosts that it opens here: a page of another
    // host loads without it.
    String host = Uri.parse(getUrl()).getHost();
    // getUrl is recomputed here, so the host matches what was loaded. A relative route always
    // lands on a listed host, because both possible bases appear in this list.
    if (!Arrays.asList("h5.shop.example", "global-web.gamehub.example", "test-global-web.gamehub.example",
        Uri.parse(String.valueOf(UserObject.INSTANCE.getDEFAULT_H5_BASE_URL())).getHost()).contains(host)) {
      return;
    }
    // AndroidInterface takes its callbacks by position, and the null slots leave those bridge
    // actions unset. Each Function wrapper casts the raw argument and forwards it to a typed
    // invoke.
    mAgentWeb.getJsInterfaceHolder().addJavaObject(
        "blindbox",
        new AndroidInterface(
            new Function1() {
              @Override
              public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
              }

              public void invoke(String payInfoStr) {
                // An empty string, or JSON that Gson cannot map to PayInfo, is ignored. A valid
                // PayInfo opens the payment status page in BaseWebViewActivity with unbox set.
                if(payInfoStr.length() == 0){
                  return;
                }
                PayInfo payInfo = GsonExtKt.toGsonModel(payInfoStr, PayInfo.class);
                if(payInfo==null){
                  return;
                }
                Context context = DialogWebViewActivity.this;

                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<Object, Object>("webUrl", "payStatus");
                pairs[1] = new Pair<Object, Object>("payInfo", payInfo);
                pairs[2] = new Pair<Object, Object>("unbox", Boolean.TRUE);
                Bundle bundle = BundleKt.bundleOf(pairs);
                Intent intents = new Intent((Context)DialogWebViewActivity.this, BaseWebViewActivity.class);
                intents.putExtras(bundle);
                context.startActivity(intents);
              }
            },  // 打开支付状态页
            new Function1() {
              @Override
              public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
              }

              public void invoke(String url) {
                // Matching is by case-sensitive substring, in this order. A URL containing both
                // "GoodsShopActivity" and "rules" therefore opens the shop. Any URL with neither
                // is loaded in BaseWebViewActivity.
                if (StringsKt.contains(url, "GoodsShopActivity", false)) {
                  Context context = DialogWebViewActivity.this;
                  Pair[] pairs = new Pair[2];
                  pairs[0] = new Pair<Object, Object>("needEventBusMsg", Boolean.TRUE);
                  pairs[1] = new Pair<Object, Object>("ShoppingType", 5);
                  Bundle bundle = BundleKt.bundleOf(pairs);
                  Intent intents = new Intent((Context)DialogWebViewActivity.this, GoodsShopActivity.class);
                  intents.putExtras(bundle);
                  context.startActivity(intents);
                  return;
                }
                if (StringsKt.contains(url, "rules", false)) {
                  Context context = DialogWebViewActivity.this;
                  Pair[] pairs = new Pair[1];
                  pairs[0] = new Pair<Object, Object>("pagesType", "gameRules");
                  Bundle bundle = BundleKt.bundleOf(pairs);
                  Intent intents = new Intent((Context)DialogWebViewActivity.this, CustomerMessageActivity.class);
                  intents.putExtras(bundle);
                  context.startActivity(intents);
                }
                else {
                  Context context = DialogWebViewActivity.this;
                  Pair[] pairs = new Pair[1];
                  pairs[0] = new Pair<Object, Object>("webUrl", url);
                  Bundle bundle = BundleKt.bundleOf(pairs);
                  Intent intents = new Intent((Context)DialogWebViewActivity.this, BaseWebViewActivity.class);
                  intents.putExtras(bundle);
                  context.startActivity(intents);
                }
              }
            },
            null,
            null,
            null, new Function1() { //跳转页面
              @Override
              public Object invoke(Object o) {
                invoke((AndroidInterface.PageJump) o);
                return Unit.INSTANCE;
              }

              public void invoke(AndroidInterface.PageJump newBean) {
                // A null scheme does nothing. If startActivity throws, for example when no
                // activity handles the URI, the exception is printed and this page stays open even
                // when isCloseCurrentPage is set.
                try {
                  String path = newBean.getJumpScheme();
                  if(path==null){
                    return;
                  }
                  newBean.getStatusBarType();
                  Intent intent =  new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                  startActivity(intent);
                  if(newBean.isCloseCurrentPage()){
                    DialogWebViewActivity.this.finish();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }

              }
            },
            new Function1() { //native页面跳转web(页面的clickTargetType有对应规则)

              @Override
              public Object invoke(Object o) {
                invoke((AndroidInterface.PageId) o);
                return Unit.INSTANCE;
              }

              public void invoke(AndroidInterface.PageId newBean) {
                callNativePagesJumpWeb(newBean);
              }
            }, new Function1() { //底栏

              @Override
              public Object invoke(Object o) {
                invoke(((Number) o).intValue());
                return Unit.INSTANCE;
              }

              // Tab 3 opens WareHouseActivity on top and keeps this page. Ids 0 to 4 other than 3
              // clear the stack down to MainActivity, post the tab event and close this page. Ids
              // outside 0 to 4 are ignored.
              public void invoke(int tabId) {
                if(tabId==3){
                  startActivity(new Intent(DialogWebViewActivity.this,
                      WareHouseActivity.class));
                }else if(tabId>=0 && tabId<=4){
                  ActManager.INSTANCE.keepAndKillActivity(MainActivity.class);
                  AndroidExtKt.postStickyEvent(new TabEvent(tabId));
                  finish();
                }

              }
            },
            new Function0() { //关闭当前页面
              @Override
              public Object invoke() {
                finish();
                return Unit.INSTANCE;
              }
            },
            null,
            new Function2() {//直接进入扭蛋机器
              @Override
              public Object invoke(Object o1, Object o2) {
                invoke((String) o1, ((Boolean) o2).booleanValue());
                return Unit.INSTANCE;
              }

              // Any open WheelOfFortuneWebActivity is closed first. Then the events for tab 0 and
              // for opening the given machine are posted, and this page closes.
              public void invoke(String machineId, boolean machineCheckPay) {
                if (ActManager.INSTANCE.isActivityAlive(WheelOfFortuneWebActivity.class)) {
                  ActManager.INSTANCE.killActivity(WheelOfFortuneWebActivity.class);
                }

                AndroidExtKt.postStickyEvent(new TabEvent(0));
                AndroidExtKt.postStickyEvent(new BoxOpenMainEvent(machineId, machineCheckPay, null));
                finish();
              }
            },
            null, new Function1() {
          @Override public Object invoke(Object o) {
            invoke(((Number) o).intValue());
            return Unit.INSTANCE;
          }

          public void invoke(int value) {

          }
        },
            null, new Function0() {
          @Override public Object invoke() {
            EventBus.getDefault().post(new TestEvent(1));
            return Unit.INSTANCE;
          }
        }
        )
    );
  }

  /**
   * Received on the main thread, including events posted before registration. The event is removed
   * from the sticky store so it is not delivered again.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public final void checkOrderPaid(CheckOrderPaidEvent event) {
    AndroidExtKt.removeFromStickyEvents(event);
    System.out.println("---dialog--checkOrderPaid:"+event.getOrder().getOrderId());
    // String.valueOf turns a null order id into the text "null", so only an empty id skips the
    // page callback.
    if(String.valueOf(event.getOrder().getOrderId()).length() > 0){
      mAgentWeb.getJsAccessEntrace().quickCallJs("week_pay_callback");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_dialog_web);

    StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

    // A deep link's getQueryParameter already returns the decoded value. An extra is decoded here
    // with URLDecoder instead. A missing webUrl closes the page before the view is built or
    // EventBus is registered.
    Uri url = this.getIntent().getData();
    if (url != null) {
      String webUrl = url.getQueryParameter("webUrl");
      if(webUrl==null){
        finish();
        return;
      }
      webRouter = webUrl;
      webViewContent = findViewById(R.id.dialog_webView_content);
    } else {
      String webUrl = this.getIntent().getStringExtra("webUrl");
      if(webUrl==null){
        finish();
        return;
      }
      webRouter = webUrl;
      String url2 = URLDecoder.decode(webRouter);
      webRouter = url2;
      webViewContent = findViewById(R.id.dialog_webView_content);
    }
    initAgentWebView();

    // Registering after initAgentWebView means a sticky CheckOrderPaidEvent delivered at
    // registration already has mAgentWeb to call.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    // The null check covers the early finish in onCreate, which reaches onDestroy without
    // mAgentWeb ever being built.
    if (mAgentWeb != null) {
      mAgentWeb.getWebLifeCycle().onDestroy();
    }
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // AgentWeb consumes the key when it can handle it, for example Back with page history to go
    // back through. Otherwise the default handling runs, which for Back closes the page.
    if (mAgentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    mAgentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override
  public void onRestart() {
    super.onRestart();
    UserObject instance = UserObject.INSTANCE;
    // A pending payment is reported to the page once. If operationPay is "7", the call is
    // week_pay_callback(7). The flag and operationPay are then reset so a later restart does not
    // repeat the call. The page's onRestart function is called on every restart.
    if(instance.getPaySuccess()){
      MMKV.defaultMMKV().encode("enterGame", false);
      mAgentWeb.getJsAccessEntrace().quickCallJs(new StringBuilder().append("week_pay_callback(").append(instance.getOperationPay()).append(')').toString());
      instance.setPaySuccess(false);
      instance.setOperationPay("");
    }
    mAgentWeb.getJsAccessEntrace().quickCallJs("onRestart");
  }

  @Override
  public void onResume() {
    mAgentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }

  // 屏蔽WebView长按
  public static boolean blockLongClick(View v) {
    // Returning true marks the long click as handled, which suppresses the WebView's default
    // long-press behaviour.
    return true;
  }

}
