/*
 * Hosts an H5 page in an AgentWeb-managed WebView and connects it to native screens, payments and
 * the user's balance. onPreCreate reads the target from a deep-link query or from intent extras,
 * getUrl resolves it against a test or production H5 base, and initAgentWebView builds the
 * WebView, loads it, may load a payment page, and registers a "blindbox" JavaScript object whose
 * callbacks route payments, tab switches and page jumps. Page titles from the chrome client drive
 * the toolbar through setTitleText. A sticky CheckOrderPaidEvent sets the shared
 * UserObject.paySuccess flag, which onRestart reads to notify the page and refresh the balance;
 * lifecycle steps are forwarded to the page as JavaScript calls.
 */
package store.blindbox.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import api.AccountApi
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.toGsonModel
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.util.ActManager
import databinding.ActivityBaseWebViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.api.ApiFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.PayInfo
import store.blindbox.data.User
import store.blindbox.event.BoxOpenMainEvent
import store.blindbox.event.CheckOrderPaidEvent
import store.blindbox.event.TabEvent
import store.blindbox.net.request.CheckOrder
import store.blindbox.net.request.SelfInfo
import store.blindbox.ui.home.WheelOfFortuneWebActivity
import store.blindbox.ui.mine.CustomerMessageActivity
import store.blindbox.ui.mine.MyOrderActivity
import store.blindbox.ui.respo.WareHouseActivity
import store.blindbox.util.AndroidInterface
import store.blindbox.util.PhoneInfoUtil
import store.blindbox.util.webViewUtil.WebResourceResponseUtil
import app.ui.util.UiHelperKt.showMessageDialog

// Kotlin forms of the Java UserObject / App.Companion members the code below reads.
private val store.blindbox.UserObject.DEFAULT_H5_BASE_URL: String get() = getDEFAULT_H5_BASE_URL()

/** Builds the JS bridge from the callbacks this screen handles; the bridge's other callbacks stay unset. */
private fun androidInterface(checkPaid: (String) -> Unit, finishPage: (String) -> Unit, jumpWeb: (AndroidInterface.PageId) -> Unit, jumpTab: (Int) -> Unit, jumpLucky: (String, Boolean) -> Unit, jumpPage: (AndroidInterface.PageJump) -> Unit) =
    AndroidInterface(checkPaid, finishPage, null, null, null, jumpPage, jumpWeb, jumpTab, null, null, jumpLucky, null, null, null, null)

class BaseWebViewActivity : BaseActivity() {
    // When true and payInfo is present, onPageFinished hands payInfo.payData to toIntent once the
    // page is fully loaded; toIntent clears this flag, so later page loads do not launch the
    // payment again.
    private var unbox = false
    // Payment request from the "payInfo" extra; null on the deep-link path or without that extra.
    // Its payInfoType decides what initAgentWebView loads after the main page.
    private var payInfo: PayInfo? = null
    private var mBridgeWebView: BridgeWebView? = null
    // Raw target from the "webUrl" query parameter or extra, or an empty string when absent, which
    // makes getUrl return an empty URL. It is also compared with fixed routes to pick the
    // first-visit tips and the close-URL redirect.
    private var webRouter: String = ""
    // Assigned in initAgentWebView during onPreCreate; most lifecycle overrides use it without an
    // isInitialized check, so they depend on that order.
    lateinit var mAgentWeb: AgentWeb
    // Marker taken from the latest PayInfo's finalUrl; while it is non-empty,
    // shouldOverrideUrlLoading checks each navigation against it with its first and last
    // characters removed.
    private var closeUrl = ""
    // Order from the last CheckOrderPaidEvent, kept so onRestart can report its id in the tracking
    // event.
    private var localPayInfo: CheckOrder?=null

    // Inflated once on first access, with no synchronization, so it should be read from a single
    // thread.
    override val bind: ActivityBaseWebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBaseWebViewBinding.inflate(layoutInflater)
    }

    // Runs before onSetupActivity, so mAgentWeb exists by the time setup and the lifecycle
    // callbacks use it. A launch with intent data reads only the webUrl query, so unbox and
    // payInfo keep their defaults on that path.
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        if (intent.data!=null) {
            val uri: Uri = intent.data ?: return
            webRouter = uri.getQueryParameter("webUrl") ?: ""
        }else{
            webRouter = intent.getStringExtra("webUrl") ?: ""
            unbox= intent.getBooleanExtra("unbox",false)
            if(intent.hasExtra("payInfo")){
                // Read only when the extra exists; otherwise payInfo stays null and no payment
                // page is loaded.
                payInfo = intent.getParcelableExtra<PayInfo>("payInfo")!!
            }
        }
        // Clears the shared paid flag, so onRestart reacts only to payments confirmed while this
        // screen is open.
        UserObject.paySuccess=false
        // Needs webRouter already set, because getUrl reads it to choose the first URL.
        initAgentWebView()
        // The two recharge routes and "ship" each show a tips dialog until its MMKV flag is set.
        // The flag is written inside the dialog's callback, so the tip keeps appearing until that
        // callback runs.
        when (webRouter) {
            "https://files.shop.example/test_mobile_dir/html/recharge/recharge.html" -> {
                // Uses a flag separate from the production recharge route, so the test page and
                // the production page each track their own tip.
                if(!MMKV.defaultMMKV().decodeBool("showNewbieTestRecharge", false)){
                    val content = getString(R.string.str_recharge_welcome_tips)
                    showMessageDialog(this, 4, content) {
                        App.trackEvent("click_recharge_newbie_know")
                        MMKV.defaultMMKV().encode("showNewbieTestRecharge", true);
                    }
                }
            }
            "https://files.shop.example/mobile_dir/html/recharge/recharge.html" -> {
                if(!MMKV.defaultMMKV().decodeBool("showNewbieRecharge", false)){
                    val content = getString(R.string.str_recharge_welcome_tips)
                    showMessageDialog(this, 4, content) {
                        App.trackEvent("click_recharge_newbie_know")
                        MMKV.defaultMMKV().encode("showNewbieRecharge", true);
                    }
                }
            }
            "ship" -> {
                if (!MMKV.defaultMMKV().decodeBool("showNewbieShip", false)) {
                    val content = getString(R.string.str_ship_welcome_tips)
                    showMessageDialog(this, 3, content) {
                        App.trackEvent("click_ship_newbie_know")
                        MMKV.defaultMMKV().encode("showNewbieShip", true);
                    }
                }
            }
        }
    }

    // registerBackKey gets a lambda that returns false. The toolbar back button first tries to
    // step back in page history and finishes the activity when nothing is left to go back to.
    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerBackKey { false }
        bind.btnBack.setOnClickListener {
            // The isInitialized check covers a click that arrives before mAgentWeb is assigned;
            // because of short-circuiting, back() runs only when it is.
            if (!::mAgentWeb.isInitialized || !mAgentWeb.back()) {
                finish()
            } else {
                // After a successful in-page back, a key listener is set on the WebView, replacing
                // the previous one on each click. Hardware back presses then also walk history,
                // but only on the first ACTION_DOWN with no repeat.
                mAgentWeb.webCreator.webView.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mAgentWeb.webCreator.webView.canGoBack() && event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN) {
                            if (!mAgentWeb.back()) {
                                finish()
                            }
                        }
                    }
                    // Returning false leaves the key event unconsumed, so normal key dispatch
                    // continues.
                    false
                }
            }
        }
    }

    // Settings object given to AgentWeb. toSetting runs when AgentWeb applies settings to its
    // WebView: it sets the cache mode, light touch and user agent before the base class applies
    // its own.
    private fun getSettings(): IAgentWebSettings<*> {
        val WebViewBuilderSettings =object :AbsAgentWebSettings(){
            private var agentWeb: AgentWeb? = null
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                this.agentWeb = agentWeb
            }
            override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
                webView?.settings?.lightTouchEnabled = true
                // Replaces the whole user agent with a "blindbox_oversea " prefix followed by the
                // device string, so pages and servers can recognise this client.
                webView?.settings?.userAgentString = "blindbox_oversea " + PhoneInfoUtil.getDeviceUserAgent()
                return super.toSetting(webView)
            }

        }
        return WebViewBuilderSettings
    }

    // Only the title callback does work: each page title goes to setTitleText, which configures
    // the toolbar.
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
        override fun onReceivedTitle(view: WebView?, title: String?) {
            println("---onReceivedTitle:$title")
            // A null title becomes the string "null", which falls into setTitleText's default
            // branch.
            setTitleText(title.toString())
        }
    }

    // Resolves webRouter to a loadable URL. A value containing "http", or containing the app's
    // external-storage data path, is used as is after trimming. Anything else is appended to the
    // H5 base: UserObject.DEFAULT_H5_BASE_URL plus "/" when the MMKV flag serverApiIsTest is true,
    // the production base otherwise. Example: "ship" with the flag off becomes the production base
    // followed by "ship".
    private fun getUrl(): String {
        if (webRouter.isEmpty()) return ""
        println("-----------webRouter:"+(if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) UserObject.DEFAULT_H5_BASE_URL+"/" else "https://web.oversea.app.example/") + webRouter)
        return if (!webRouter.contains("http")) if (webRouter.contains("/Android/data/store.blindbox")) {
            webRouter.trim()
        } else (if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) UserObject.DEFAULT_H5_BASE_URL+"/" else "https://web.oversea.app.example/") + webRouter.trim() else {
            webRouter.trim()
        }
    }

    // Opens intentUrl with an ACTION_VIEW intent in a new task; if that throws, for instance when
    // no activity can handle it, a not-installed toast is shown. unbox is cleared first, so
    // onPageFinished stops launching the payment on later page loads.
    internal fun toIntent(intentUrl: String) {
        unbox = false
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(i)
        } catch (e: Exception) {
            val noBrowser = resources.getString(R.string.str_not_installed_client)
            toast(noBrowser)
        }
    }
    // Handles page completion, resource substitution and one redirect rule for the recharge flow.
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }
        // set_light_theme is sent on every finish. The init calls and the pending payment launch
        // wait until the WebView reports a progress of 100.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mAgentWeb.jsAccessEntrace.quickCallJs("set_light_theme");
            if (mAgentWeb.webCreator.webView.progress == 100) {
                mAgentWeb.jsAccessEntrace.quickCallJs("taskInit");
                mAgentWeb.getJsAccessEntrace().quickCallJs("getWindowSize");
                // Launches the payment only when a PayInfo exists, this screen is alive and the
                // launch asked for it; toIntent resets unbox, so this happens once.
                if(payInfo!=null&&ActManager.isActivityAlive(BaseWebViewActivity::class.java) && unbox){
                    toIntent(payInfo!!.payData)
                }
            }
        }
        // Every request goes through WebResourceResponseUtil; a null result lets the WebView load
        // the resource normally.
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            var result: WebResourceResponse? = null
            val strTmp = request?.url.toString()
            result= WebResourceResponseUtil.INSTANCE.getWebResourceResponse(strTmp)
            return result
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // On the recharge page, reaching the close URL switches to the pay status page
            if(closeUrl.isNotEmpty()){
                // The match drops closeUrl's first and last characters: a stored value of 'ok'
                // matches any URL containing ok.
                val url = request?.url.toString()
                if(url.contains(closeUrl.substring(1, closeUrl.length - 1))){
                    // Only the production recharge route redirects to payStatus and consumes the
                    // navigation; on other routes it proceeds normally.
                    if(webRouter=="https://files.shop.example/mobile_dir/html/recharge/recharge.html"){
                        mAgentWeb.webCreator.webView.loadUrl(( if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) UserObject.DEFAULT_H5_BASE_URL+"/" else "https://web.oversea.app.example/")+"payStatus")
                        return true
                    }
                }
            }
            // All other navigations go to AgentWeb's default handling, as configured in
            // initAgentWebView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    // Builds the AgentWeb instance inside webViewContent with the custom settings and clients and
    // starts loading getUrl() right away. A PayInfo from the intent may then replace that load,
    // and the "blindbox" JavaScript object is registered last.
    private fun initAgentWebView() {
        mBridgeWebView = BridgeWebView(this)
        val time = System.currentTimeMillis()
        // Layout params of -1 are MATCH_PARENT for both width and height.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(bind.webViewContent, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setAgentWebWebSettings(
                getSettings()
            )
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(getUrl())
        mAgentWeb.webCreator.webView.run {
            // Makes the WebView transparent, so the parent layout's gray background shows behind
            // any page area that is not drawn.
            setBackgroundColor(0)
        }
        mAgentWeb.webCreator.webParentLayout
            .setBackgroundColor(getResources().getColor(R.color.bg_gray_normal))
        // Consumes long presses, which suppresses the WebView's default long-press handling such
        // as text selection.
        mAgentWeb.webCreator.webView.setOnLongClickListener { true }
        // On finger up, focus is requested again and the WebView re-enabled; returning false
        // leaves the touch to the WebView's own handling.
        mAgentWeb.webCreator.webView.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mAgentWeb.webCreator.webView.requestFocus(View.FOCUS_DOWN or View.FOCUS_UP)
                mAgentWeb.webCreator.webView.setEnabled(true)
            }
            false
        })
        println("----load Html pages times :" + (System.currentTimeMillis() - time))
        // Type 4 loads payData directly in this WebView, replacing the page from getUrl. Type 5
        // loads the payStatus page, and onPageFinished later opens payData outside the app when
        // unbox is set. Other types only set closeUrl.
        payInfo?.let {
            closeUrl = payInfo?.finalUrl.toString()
            when (it.payInfoType) {
                4-> {
                    mAgentWeb.webCreator.webView.loadUrl(payInfo!!.payData)
                }
                5 -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        mAgentWeb.webCreator.webView.loadUrl(( if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) UserObject.DEFAULT_H5_BASE_URL+"/" else "https://web.oversea.app.example/")+"payStatus")
                    }
                }
            }
        }
        // Exposed to page JavaScript as "blindbox". The first callback takes PayInfo JSON; empty
        // or unparsable data is ignored. Type 4 loads payData in place; type 5 shows payStatus and
        // then opens payData outside the app. Loads go through lifecycleScope on the main
        // dispatcher, because JavaScript interface calls arrive on a background thread.
        mAgentWeb.jsInterfaceHolder.addJavaObject("blindbox", androidInterface({ data: String ->
                if(data.isNotEmpty()){
                    val parse = data.toGsonModel(PayInfo::class.java)
                    parse?.let {
                        closeUrl = parse.finalUrl.toString()
                        when (parse.payInfoType) {
                            4-> {
                                lifecycleScope.launch(Dispatchers.Main){
                                    val url = parse.payData
                                    mAgentWeb.webCreator.webView.loadUrl(url)
                                }
                            }
                            5 -> {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    mAgentWeb.webCreator.webView.loadUrl(( if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) UserObject.DEFAULT_H5_BASE_URL+"/" else "https://web.oversea.app.example/")+"payStatus")
                                    // Waits one second after starting the payStatus load. Being in
                                    // lifecycleScope, the external launch is skipped if the
                                    // activity is destroyed during the wait.
                                    delay(1000)
                                    toIntent(parse.payData)
                                }
                            }
                        }
                    }
                }
            },
            finishPage = { page: String ->
                if(!TextUtils.isEmpty(page)){
                    // Any non-empty page name finishes this screen; "MyOrderActivity" first opens
                    // the order list with status 1.
                    if(page=="MyOrderActivity"){
                        Intent(this@BaseWebViewActivity, MyOrderActivity::class.java).apply{
                            putExtras(
                                bundleOf("status" to 1)
                            )
                            startActivity(this)
                        }
                    }
                    finish()
                }
            },
            jumpWeb = { pageId: AndroidInterface.PageId ->
                callNativePagesJumpWeb(pageId)
            },
            jumpTab = { currentPosition: Int ->
                if(currentPosition==3){
                    // Position 3 opens the warehouse on top of this screen without finishing it.
                    // Other positions from 0 to 4 return to MainActivity and post a sticky
                    // TabEvent, so the tab can be picked up after this activity finishes. Values
                    // outside 0..4 are ignored.
                    startActivity(Intent(this@BaseWebViewActivity, WareHouseActivity::class.java))
                }else if(currentPosition in 0..4){
                    ActManager.keepAndKillActivity(MainActivity::class.java)
                    postStickyEvent(TabEvent(currentPosition))
                    finish()
                }
            },
            jumpLucky = { machineId: String, isLucky: Boolean ->
                if(ActManager.isActivityAlive(WheelOfFortuneWebActivity::class.java)){
                    // Closes any open wheel-of-fortune screen, then posts sticky events that
                    // select tab 0 and open the box with the given machine id and lucky flag, and
                    // finishes.
                    ActManager.killActivity(WheelOfFortuneWebActivity::class.java)
                }
                postStickyEvent(TabEvent(0))
                postStickyEvent(BoxOpenMainEvent(machineId,isLucky,false))
                finish()
            },
            jumpPage = { jumpObject: AndroidInterface.PageJump ->
                try {
                    // Only a non-null jumpScheme opens an activity, and the current page closes
                    // afterwards only when isCloseCurrentPage is set. A scheme no app handles
                    // throws, and the catch turns that into a toast.
                    jumpObject.let {
                        if (it.jumpScheme != null) {
                            val scheme = it.jumpScheme
                            val showStatusBar = it.statusBarType
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)))
                            if (it.isCloseCurrentPage) {
                                finish()
                            }
                        }
                    }
                }catch(e:Exception){
                    e.printStackTrace()
                    // runOnUiThread is needed because this callback can run on the JavaScript
                    // bridge thread.
                    runOnUiThread { toast(resources.getString(R.string.str_not_installed_client)) }
                }
            }))
    }

    // AgentWeb gets the first chance at every key; only keys it does not handle reach the default
    // activity behaviour.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)
    }


    // The page is notified before the WebView lifecycle resumes; onPause only notifies the page
    // and does not pause the WebView lifecycle.
    override fun onResume() {
        mAgentWeb.jsAccessEntrace.quickCallJs("onResume");
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        mAgentWeb.jsAccessEntrace.quickCallJs("onPause");
        super.onPause()
    }

    // Sticky delivery means an event posted before the registration in onStart still arrives;
    // removing it at once stops it from being delivered again. Setting paySuccess makes onRestart
    // repeat the notification and refresh the balance when the user returns.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun checkOrderPaid(event: CheckOrderPaidEvent) {
        removeFromStickyEvents(event)
        UserObject.paySuccess=true
        localPayInfo = event.order
        mAgentWeb.jsAccessEntrace.quickCallJs("callJsByNotify")
        App.trackEvent("recharge_create_order_success", mapOf("order_id" to event.order.orderId.toString()))
    }

    // The page is told first, while the WebView is still alive, before the bridge view and
    // AgentWeb are released. paySuccess is cleared after super, so the next screen does not start
    // with a stale paid flag.
    override fun onDestroy() {
        mAgentWeb.jsAccessEntrace.quickCallJs("onDestroy");
        mBridgeWebView?.removeAllViews()
        mBridgeWebView = null
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
        UserObject.paySuccess=false
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start, so a sticky CheckOrderPaidEvent reaches checkOrderPaid.
        registerEventBus()
    }
    override fun onStop() {
        super.onStop()
        mAgentWeb.jsAccessEntrace.quickCallJs("onStop");
    }

    // On return from another activity, the page is told to restart and to re-run its goods and
    // task init. If a payment was confirmed meanwhile, the page is notified, the event is tracked
    // with the stored order id (the text "null" if there is none), and the balance is reloaded.
    override fun onRestart() {
        super.onRestart()
        mAgentWeb.jsAccessEntrace.quickCallJs("onRestart");
        mAgentWeb.jsAccessEntrace.quickCallJs("select_goods_init")
        mAgentWeb.jsAccessEntrace.quickCallJs("taskInit")
        if(UserObject.paySuccess){
            mAgentWeb.jsAccessEntrace.quickCallJs("callJsByNotify")
            App.trackEvent("recharge_create_order_success", mapOf("order_id" to localPayInfo?.orderId.toString()))
            loadSelfInfo()
        }
    }

    // Fetches the user's info with the flags true and false, runs it through ioSingle, and writes
    // the balance fields into UserObject; errors go to defaultErrorConsumer. The subscription is
    // kept in disposables.
    private fun loadSelfInfo() {
        ObservableWrapper.wrap(ApiFactory.create(AccountApi::class.java)
            .getSelfInfo(SelfInfo(true, false)))
            .compose(ioSingle())
            .subscribe(
                { user: User ->
                    UserObject.updateUserBalanceInfo(user)
                },
                defaultErrorConsumer()
            ).apply {
                disposables.add(this)
            }
    }

    // Routes a page's jump request by clickTargetType; an empty pageId, or any type other than 1
    // to 4, does nothing.
    private fun callNativePagesJumpWeb(pageIdInfo: AndroidInterface.PageId) {
        pageIdInfo.let {
            if (!TextUtils.isEmpty(it.pageId)) {
                when (it.clickTargetType) {
                    1 -> {
                        // Type 1 puts pageId, unencoded, into the webUrl query of an app deep
                        // link: WebActivity when statusBarType is true, otherwise GameWebActivity.
                        // For example, pageId "shop" with true gives
                        // WebActivity?webUrl=shop&statusBarType=true.
                        val url =
                            if (it.statusBarType == true) "app://app.example/WebActivity?webUrl=" + it.pageId + "&statusBarType=" + it.statusBarType else "app://app.example/GameWebActivity?webUrl=" + it.pageId + "&statusBarType=" + it.statusBarType
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    2 -> try {
                        // Type 2 opens pageId itself as an external URL; a failure shows the
                        // not-installed toast.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(it.pageId))
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(i)
                    } catch (e: Exception) {
                        val noBrowser = resources.getString(R.string.str_not_installed_client)
                        toast(noBrowser)
                    }
                    3 -> {
                        // Type 3 uses pageId as a key into the display game config; a missing
                        // config or a missing key returns without doing anything.
                        val games = UserObject.getDisplayGameConfig()  ?: return
                        val displayGameLobby = games[it.pageId] ?: return
                        println("ClickTargetType=3----${displayGameLobby.game}---${displayGameLobby.IMTopic}")
                        val jumpUrl =
                            "app://app.example/GameWebActivity?webUrl=${Uri.encode(displayGameLobby.clickTarget)}&IMTopic=${displayGameLobby.IMTopic}&loadPath=${Uri.encode(displayGameLobby.loadingUrl)}"
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)))
                        // Only these three games send a tracking event; other games open without
                        // one.
                        when(displayGameLobby.game){
                            "GameRoll"->{
                                App.trackEvent("game_roll")
                            }
                            "GameNumberWheel"->{
                                App.trackEvent("click_number_game")
                            }
                            "GameBaseLevelRoll"->{
                                App.trackEvent("game_basic_roll")
                            }
                        }

                    }
                    4 -> {
                        when {
                            // Type 4 opens a pageId that contains the host used by the app's deep
                            // links directly; any other pageId is shown through the DialogWebView
                            // deep link.
                            it.pageId.toString().contains("app.example") -> {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.pageId)))
                            }
                            else -> {
                                val url =
                                    "app://app.example/DialogWebView?webUrl=" + it.pageId
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    // Sets the toolbar's right-side controls from the page title reported by onReceivedTitle, so
    // the toolbar follows whichever page is loaded. Each branch resets only some views; for
    // example, rightText is hidden only by Recharge, Deposit Record and Customer Service, so the
    // other branches keep its previous visibility.
    private fun setTitleText(data: String) {
        when (data) {
            "Lucky Master" -> {
                bind.title.text = data

                bind.rightBtn.visibility = View.VISIBLE
                bind.rightIcon.visibility = View.GONE

                // Both leaderboard titles open CustomerMessageActivity on its "Bonus Leaderboard"
                // view.
                bind.rightBtn.setOnClickListener {
                    Intent(this, CustomerMessageActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "pagesType" to "Bonus Leaderboard"
                            )
                        )
                        startActivity(this)
                    }
                }
            }
            "Bonus Leaderboard" -> {
                bind.title.text = data

                bind.rightBtn.visibility = View.VISIBLE
                bind.rightIcon.visibility = View.GONE

                bind.rightBtn.setOnClickListener {
                    Intent(this, CustomerMessageActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "pagesType" to "Bonus Leaderboard"
                            )
                        )
                        startActivity(this)
                    }
                }
            }
            "Recharge" -> {
                bind.rightText.visibility = View.GONE
                bind.rightBtn.visibility = View.GONE

                bind.rightIcon.visibility = View.VISIBLE
                bind.rightIcon.setImageResource(R.drawable.index_ic_recharge)
                bind.rightIcon.setOnClickListener {
                    // The icon loads the deposit record page from the same test-or-production base
                    // that getUrl uses.
                    mAgentWeb.webCreator.webView.loadUrl(( if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) UserObject.DEFAULT_H5_BASE_URL+"/" else "https://web.oversea.app.example/")+"dispordRecord")
                }
                bind.title.text = data
                // The balance is refreshed from the server each time a Recharge title arrives.
                loadSelfInfo()
            }
            "Deposit Record" -> {
                bind.title.text = data
                bind.rightText.visibility = View.GONE
                bind.rightBtn.visibility = View.GONE
                bind.rightIcon.visibility = View.GONE
            }
            "Customer Service" -> {
                bind.title.text = data
                bind.rightText.visibility = View.GONE
                bind.rightBtn.visibility = View.GONE
                bind.rightIcon.visibility = View.VISIBLE
                bind.rightIcon.setImageResource(R.drawable.index_ic_msg_icon)
                // Opens CustomerMessageActivity on its Q&A view.
                bind.rightIcon.setOnClickListener {
                    Intent(this, CustomerMessageActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "pagesType" to "Q&A"
                            )
                        )
                        startActivity(this)
                    }
                }
            }
            "Back Pack" -> {
                bind.title.text = data

                bind.rightIcon.visibility = View.GONE
                bind.rightBtn.visibility = View.GONE
                // Back Pack is the only title that hides the whole right container.
                bind.rightContainer.visibility = View.GONE
            }
            else -> {
                // Any other title, including "null" for a missing one, hides the icon and the
                // button and shows the title text.
                bind.rightIcon.visibility = View.GONE
                bind.rightBtn.visibility = View.GONE
                bind.title.text = data
            }
        }
    }
}
