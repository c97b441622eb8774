/*
 * Hosts the app's five main tabs in a ViewPager tied to a bottom navigation bar, and keeps the
 * MQTT push connection that feeds server messages into the app. The starting tab comes from a user
 * flag, and later tab changes come from bar taps, deep-link query parameters and sticky EventBus
 * events. Each MQTT message goes from mqttCallback into parseIMMessage, which acts on its source:
 * it posts sticky events, updates the shared UserObject, reloads data, opens links or shows a
 * system notification. The selected index is shared by the bar listener, the event handlers and
 * onSaveInstanceState, so tab-dependent handlers act on whichever page was chosen last.
 */
package store.blindbox.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.postStickyEvent
import com.daldeno.devbox.core.ext.removeFromStickyEvents
import com.daldeno.devbox.core.ext.toDateStr
import com.daldeno.devbox.core.ext.toGsonModel
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.util.ActManager

import app.api.ApiFactory
import api.BlindboxApi
import api.PayConfigApi
import app.binding.MainTabsBinding
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import store.blindbox.App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.MessageBody
import store.blindbox.data.PushContentObj
import store.blindbox.event.CallMessageToWebEvent
import store.blindbox.event.CashBuyBoxEvent
import store.blindbox.event.CheckOrderPaidEvent
import store.blindbox.event.GameDialogEvent
import store.blindbox.event.MessageNotifyEvent
import store.blindbox.event.RefreshGameEvent
import store.blindbox.event.RefreshHomeEvent
import store.blindbox.event.TabEvent
import store.blindbox.event.TestEvent
import store.blindbox.net.request.CheckOrder
import store.blindbox.net.response.DisplayGameLobby
import store.blindbox.net.response.MessageContent
import store.blindbox.push.MqttCallback
import store.blindbox.push.MqttManager
import store.blindbox.push.NetworkReceiver
import store.blindbox.ui.home.PayMentOpenBoxActivity
import store.blindbox.ui.home.WheelOfFortuneWebActivity
import store.blindbox.ui.mine.MyOrderActivity
import store.blindbox.ui.nav.GameCenterNav
import store.blindbox.ui.nav.HomeGameNav
import store.blindbox.ui.nav.MallNav
import store.blindbox.ui.nav.MineNav
import store.blindbox.ui.nav.RepositoryNav
import store.blindbox.ui.nav.viewImp.MainNavi
import store.blindbox.util.StatusBarUtil
import store.blindbox.util.TopActivityManager
import store.blindbox.widget.BottomNavigationBar
import store.blindbox.widget.MarqueePopup

/**
 * Tab indices follow navi's order: 0 home, 1 mall, 2 game center, 3 repository and 4 mine, and
 * several branches below test for index 2 directly.
 */
class MainActivity : BaseActivity() {

    /**
     * When set, it takes over the back key instead of finishing the activity; a fragment registers
     * it through setOnFragmentBackListener.
     */
    private var mOnFragmentBackListener: OnFragmentBackListener? = null
    /**
     * Index of the tab last picked through the bar or a TabEvent, saved under "tab_index" and used
     * to find the MainNavi page to refresh.
     */
    private var selected = 0
    /**
     * Holds the builder of the most recent mail notification built by createNotificationForNormal.
     */
    private var mBuilder: NotificationBuilder? = null

    /**
     * Created on first access; NONE skips locking, which assumes the binding is only touched from
     * the main thread.
     */
    override val bind: MainTabsBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainTabsBinding.inflate(layoutInflater)
    }
    /**
     * Channel id shared by channel creation and the notification builder; on Android O and later a
     * notification needs a matching channel.
     */
    private val mNormalChannelId = "luckyMaster_channel"
    private val mNormalChannelName = "luckyMaster"
    /**
     * The same fragment instances are handed to the pager adapter and cast to MainNavi by the
     * event handlers, so each entry must implement MainNavi.
     */
    private val navi = arrayOf<Fragment>(HomeGameNav(), MallNav(), GameCenterNav(), RepositoryNav(), MineNav())
    /**
     * Counts lost MQTT connections; starting at 4 makes the first loss reach 5 and trigger
     * loadInventory.
     */
    private var connectLostCount = 4

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
    }

    /**
     * Registering with EventBus first means any pending sticky events are delivered as soon as
     * this call runs.
     */
    override fun onSetupActivity(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Falls back to tab 0 on a fresh start.
        selected = savedInstanceState?.getInt("tab_index") ?: 0

        bind.apply {
            pager.adapter = TabPagerAdapter(navi, supportFragmentManager)
            // A limit equal to the tab count keeps all five fragments alive, so switching tabs
            // never recreates a page.
            pager.setOffscreenPageLimit(navi.size)
            pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Each page change re-applies the translucent status bar and dark status icons.
                override fun onPageSelected(position: Int) {
                    setStatusBarColor(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            bottomBar.setViewPager(bind.pager)
            // Only taps on the bar update selected; pages reached by swiping or setCurrentItem
            // leave it unchanged.
            bottomBar.setOnListener(object : BottomNavigationBar.OnIconClickListener {
                override fun onIconClick(currentPosition: Int, position: Int) {
                    this@MainActivity.selected = position
                    // The secondary bar is shown only on the game center tab, index 2.
                    if (position == 2) {
                        bind.bottomBarSecond.visibility = View.VISIBLE
                    } else {
                        bind.bottomBarSecond.visibility = View.GONE
                    }
                }

                fun onCenterIconClick() {
                }
            })

            // Opens on the game center tab when the user flag is set, otherwise on the home tab,
            // moving pager and bar together so they agree.
            if (UserObject.basicInfo?.OpenGameTabFirst!!) {
                bind.pager.setCurrentItem(2, false)
                bind.bottomBar.setCurrentPage(2)
            } else {
                bind.pager.setCurrentItem(0, false)
                bind.bottomBar.setCurrentPage(0)
            }
        }

        initMqtt()
        val myNetReceiver = NetworkReceiver()
        val filter = IntentFilter()
        // The receiver is registered for the legacy connectivity-change broadcast action.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(myNetReceiver, filter)
    }

    private fun setStatusBarColor(index: Int) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()
    }

    /**
     * Storing the new intent lets onResume read its deep-link data when an existing instance is
     * brought forward.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab_index", selected)
    }

    /**
     * Deep-link handling runs on every resume, so links arriving through onNewIntent and at launch
     * follow the same path.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor(selected)
        try {
            intent?.data?.run {
                // A non-blank index parameter switches the bar to that tab; for example ?index=3
                // selects the repository tab, and a non-numeric value throws and is only printed
                // by the catch.
                val index = getQueryParameter("index")
                if (index != null && !index.isBlank()) {
                    val s = getQueryParameter("index") ?: "2"
                    bind.bottomBar.setCurrentPage(s.toInt())
                } else {
                    val schemePath = getQueryParameter("schemePath") ?: return
                    println("----main onNewIntent----:" + intent?.data?.scheme + "----" + schemePath)
                    if (!TextUtils.isEmpty(schemePath)) {
                        // Otherwise the schemePath parameter is opened as its own URI with the
                        // browsable category.
                        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(schemePath))
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector keeps the launch implicit, so the system
                        // resolves it only from action, category and data.
                        viewIntent.component = null
                        viewIntent.selector = null
                        startActivity(viewIntent)
                    }
                }
                // Dropping the data stops the same link from being handled again on the next
                // resume.
                intent?.data = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bar is given its exit animation on stop and its entry animation on restart.
     */
    override fun onStop() {
        super.onStop()

        val animation = AnimationUtils.loadAnimation(this, R.anim.navbar_out)
        bind.bottomBar.setAnimation(animation)
    }

    override fun onRestart() {
        super.onRestart()
        val animation = AnimationUtils.loadAnimation(this, R.anim.navbar_in)
        bind.bottomBar.setAnimation(animation)
    }


    /**
     * Sticky, so a tab switch posted before this activity registers is still delivered; removing
     * it first stops it being replayed on later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTabEvent(event: TabEvent) {
        event.removeFromStickyEvents()
        selected = event.index
        bind.bottomBar.setCurrentPage(event.index)

        (navi[selected] as MainNavi).onRefresh()
    }

    /**
     * Resetting the counter and shutting down the MQTT manager end the push session with the
     * activity; a failure there is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectLostCount = 0

        try {
            MqttManager.getInstance()?.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The back key is always consumed: it goes to the fragment listener when one is set, otherwise
     * the activity finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnFragmentBackListener != null) {
                mOnFragmentBackListener!!.onbackForward()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Refreshes the page at selected, which may not be the home tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshEvent(event: RefreshHomeEvent) {
        event.removeFromStickyEvents()
        (navi[selected] as MainNavi).onRefresh()
    }

    // A box paid in cash (the server's CashBuyBox message) opens on its landing screen
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCashBuyBoxEvent(event: CashBuyBoxEvent) {
        event.removeFromStickyEvents()
        startActivity(Intent(this, PayMentOpenBoxActivity::class.java).putExtra("gameId", event.gameId))
    }

    /**
     * Only the game center tab has a fire-coin display updated here; the event is not removed from
     * the sticky store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun testEvent(event: TestEvent) {
        if (selected == 2) {
            (navi[selected] as MainNavi).updateFireCoin()
        }
    }

    fun setOnFragmentBackListener(mOnFragmentBackListener: OnFragmentBackListener?) {
        this.mOnFragmentBackListener = mOnFragmentBackListener
    }

    /**
     * message.body is the content JSON and jsonMessage is the whole raw message; an empty body
     * stops before anything is posted.
     */
    fun parseIMMessage(message: MessageBody, jsonMessage: String) {
        val content = message.body
        try {
            if (content.isEmpty()) {
                return
            }
            // The raw message goes to the web layer before the content is parsed, so it is
            // forwarded even when the content cannot be parsed.
            CallMessageToWebEvent(jsonMessage).postStickyEvent()
            val messageContent = content.toGsonModel(MessageContent::class.java) ?: return


            // Any content carrying a game posts a refresh, whatever its source.
            if (messageContent.game != null) {
                RefreshGameEvent(content).postStickyEvent()
            }

            // Unknown sources fall to else, which again only refreshes games; ZipFileUpdate does
            // nothing.
            when (message.source) {
                "Dialog_InsufficientBalance_Recharge" -> {
                    GameDialogEvent("Dialog_InsufficientBalance_Recharge", messageContent.content.toString())
                        .postStickyEvent()
                }
                "Dialog_InsufficientBalance_Sell" -> {
                    GameDialogEvent("Dialog_InsufficientBalance_Sell", messageContent.content.toString())
                        .postStickyEvent()
                }
                "Dialog_Err_Homepage" -> {
                    GameDialogEvent("Dialog_Err_Homepage", messageContent.content.toString())
                        .postStickyEvent()
                }
                //刷新余额
                "UpdateUserInfo" -> {
                    // Nothing happens unless ClientInfo is present; the balance is stored before
                    // the visible page re-reads its fire coins.
                    messageContent.ClientInfo?.let {
                        UserObject.updateUserBalanceInfo(it)
                        // A stock count of 0 or more reloads the inventory, while -1 skips it.
                        if (it.itemCountInStock!! > -1) {
                            loadInventory()
                        }
                        //the shown page refreshes FireCoin when received IM (game center and mine; the other pages have none)
                        (navi[selected] as MainNavi).updateFireCoin()
                    }
                }
                "order_paid" -> {
                    // Marks the payment as done in UserObject and notifies order listeners with a
                    // fixed CheckOrder.
                    UserObject.paySuccess = true
                    CheckOrderPaidEvent(CheckOrder("2131", 1, true)).postStickyEvent()
                    // first_buy_time goes through user_setOnce and last_buy_time through user_set,
                    // both as formatted current time.
                    App.context.analytics?.user_setOnce(JSONObject().put("first_buy_time", System.currentTimeMillis().toDateStr()))
                    App.context.analytics?.user_set(JSONObject().put("last_buy_time", System.currentTimeMillis().toDateStr()))
                }
                "CashBuyBox" -> {
                    // This event is handled by onCashBuyBoxEvent in this activity, and
                    // total_pay_times is incremented by 1.
                    CashBuyBoxEvent(messageContent.GameId.toString()).postStickyEvent()
                    App.context.analytics?.user_setOnce(JSONObject().put("first_buy_time", System.currentTimeMillis().toDateStr()))
                    App.context.analytics?.user_set(JSONObject().put("last_buy_time", System.currentTimeMillis().toDateStr()))
                    App.context.analytics?.user_add(JSONObject().put("total_pay_times", 1))
                }
                "global_im_alert",
                "GlobalIMAlert" -> {
                    // Type 2 marks an alert, carrying its own title, icon and timestamp.
                    MessageNotifyEvent(
                        PushContentObj(
                            type = 2,
                            content = messageContent.content.toString(),
                            timestamp = messageContent.Timestamp,
                            title = messageContent.Title,
                            iconUrl = messageContent.IconUrl
                        )
                    ).postStickyEvent()
                }
                "JumpCommand" -> {
                    // Any failure in launching the target is caught by the catch at the end of
                    // this method.
                    setDialogWebViewOpen(messageContent)
                }
                "GlobalBroadcast" -> {
                    // A broadcast is added to the marquee, shown in a popup, and posted as a type
                    // 1 notification with empty title, icon and timestamp.
                    TopActivityManager.instance.addMarquee(messageContent?.content)
                    MarqueePopup(this).setContent(messageContent.content)
                    MessageNotifyEvent(
                        PushContentObj(
                            type = 1,
                            content = messageContent.content.toString(),
                            timestamp = "",
                            title = "",
                            iconUrl = ""
                        )
                    ).postStickyEvent()
                }
                "mail_sendout_lining",
                "mail_sendout" -> {
                    // Mail messages become a system notification; empty title or text shows
                    // nothing.
                    createNotificationForNormal(messageContent.PushTitle, messageContent.PushDisplayedText)
                }
                "OperationPay" -> {
                    // Besides marking the payment, the whole body is kept in
                    // UserObject.operationPay.
                    UserObject.paySuccess = true
                    UserObject.operationPay = message.body
                    CheckOrderPaidEvent(CheckOrder("2131", 1, true)).postStickyEvent()
                }
                "ZipFileUpdate" -> {
                }
                "GameRoll" -> {
                    if (messageContent.game != null) {
                        RefreshGameEvent(content).postStickyEvent()
                    }
                }
                "GameBaseLevelRoll" -> {
                    if (messageContent.game != null) {
                        RefreshGameEvent(content).postStickyEvent()
                    }
                }
                "UpdateTopic" -> {
                    // Topics change only when the MQTT manager exists; otherwise the method
                    // returns quietly.
                    val manager = MqttManager.getInstance() ?: return
                    manager.updateTopics(messageContent.DeleteTopics, messageContent?.InsertTopics)
                }
                "PayConfigUpdate" -> {
                    // The reloaded pay configuration replaces UserObject.payConfigInfo
                    // asynchronously.
                    getPayConfig()
                }
                else -> {
                    if (messageContent.game != null) {
                        RefreshGameEvent(content).postStickyEvent()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Opens the click target of a message: a link, an external app or a game lobby
    private fun setDialogWebViewOpen(messageContent: MessageContent) {
        // An empty target stops here, before any warning toast.
        if (messageContent.clickTarget.isNullOrEmpty()) return
        messageContent.Warning?.let {
            if (!TextUtils.isEmpty(it)) {
                toast(it.toString())
            }
        }
        when (messageContent.ClickTargetType) {
            // Type 1 opens the target as a plain view intent.
            1 -> {
                messageContent.clickTarget.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
            2 -> {
                try {
                    val uri: Uri = Uri.parse(messageContent.clickTarget)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Type 2 launches another app's URI in a new task; if no app handles it, a
                    // not-installed toast is shown.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent)
                } catch (e: Exception) {
                    toast(getResources().getString(R.string.str_not_installed_client))
                }
            }
            // Type 3 closes the wheel-of-fortune page if it is on top, then opens the game lobby
            // named by the target.
            3 -> {
                if (ActManager.isActivityTop(WheelOfFortuneWebActivity::class.java, false)) {
                    ActManager.killActivity(WheelOfFortuneWebActivity::class.java)
                    println("--------WheelOfFortuneWebActivity is top")
                }
                // A target missing from displayGameConfig opens nothing.
                if (UserObject.displayGameConfig?.get(messageContent.clickTarget) == null) return
                val displayGameLobby: DisplayGameLobby = UserObject.displayGameConfig?.get(messageContent.clickTarget)!!
                // The lobby URL is percent-encoded so its own query stays inside webUrl; for
                // example "a b" becomes "a%20b". IMTopic is appended unencoded.
                val gameUrl = "shopapp://shop.example/GameWebActivity?webUrl=" + Uri.encode(displayGameLobby.clickTarget) + "&IMTopic=" + displayGameLobby.IMTopic
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(gameUrl))
                )
            }
            else -> {}
        }

    }

    /**
     * Returns the shared navi instances rather than new fragments, so the pager shows exactly the
     * objects the event handlers cast to MainNavi.
     */
    open class TabPagerAdapter(private val tabList: Array<Fragment>, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return tabList.size
        }

        override fun getItem(position: Int): Fragment {
            return tabList[position]
        }
    }

    /**
     * Implemented by fragments that want the back key; see onKeyDown.
     */
    interface OnFragmentBackListener {
        fun onbackForward()
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * A fixed id means each new mail notification replaces the previous one.
         */
        private const val mNormalNotificationId = 9001
        /**
         * Shared by all instances and assigned in createNotificationForNormal before each use.
         */
        private lateinit var mManager: NotificationManager
    }

    //初始化MQTT
    private fun initMqtt() {
        // Any exception during setup is only printed, leaving push disconnected.
        try {
            // The manager is initialised only when both credentials are non-empty.
            if (!TextUtils.isEmpty(UserObject.user?.MQTTUsername) && !TextUtils.isEmpty(UserObject.user?.MQTTPassword)) {
                // The server URI is "MQTTURL:MQTTPORT", or null when no URL is configured.
                val uri = UserObject.basicInfo?.MQTTURL?.let { "$it:${UserObject.basicInfo?.MQTTPORT}" }
                MqttManager.init(uri, UserObject.user?.MQTTUsername, UserObject.user?.MQTTPassword.toString(), this)
            }
            // Without a subscription list, no callback or topics are set.
            if (UserObject.user?.MQTTSub == null) return
            MqttManager.getInstance()!!.callback = mqttCallback
            // Every topic gets QoS 2; for example three topics give the array [2, 2, 2].
            var qos = ArrayList<Int>()
            for (i in UserObject.user?.MQTTSub!!) {
                qos.add(2);
            }
            val qosInt = IntArray(qos.size) {
                it
            }
            for ((index, value) in qos.withIndex()) {
                qosInt[index] = value
            }
            MqttManager.getInstance()?.setTopicAndQos(UserObject.user?.MQTTSub, qosInt)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The request's result is not kept; errors go to defaultErrorConsumer and the disposable is
     * added to disposables.
     */
    private fun loadInventory() {
        val disposable = ObservableWrapper.wrap(ApiFactory.create(BlindboxApi::class.java).getBlindboxListBySupplierForWarehouse(""))
            .compose(ioSingle())
            .subscribe({ }, defaultErrorConsumer())
        disposables.add(disposable)
    }

    private fun getPayConfig() {
        val disposable = ObservableWrapper.wrap(ApiFactory.create(PayConfigApi::class.java).getPayConfig())
            .compose(ioSingle())
            .subscribe({
                // The response replaces UserObject.payConfigInfo.
                UserObject.payConfigInfo = it
            }, defaultErrorConsumer())
        disposables.add(disposable)
    }

    private val mqttCallback = object : MqttCallback() {
        // Empty messages are dropped; otherwise the text is parsed into MessageBody and handed
        // over together with the raw string.
        override fun receiveMessage(topic: String?, message: String?) {
            if (TextUtils.isEmpty(message)) return
            parseIMMessage(message!!.toGsonModel(MessageBody::class.java)!!, message)
        }

        override fun connectLost(msg: String?) {
            super.connectLost(msg)
            Log.d(TAG, "connectLost: $msg")
            // Reloads the inventory on every fifth loss: counts 5, 10, 15 and so on, starting with
            // the first loss after launch.
            connectLostCount++
            if (connectLostCount % 5 == 0) {
                loadInventory()
            }
        }

        override fun connectFail(msg: String?) {
            super.connectFail(msg)
            Log.d(TAG, "connectFail: $msg")
        }

        override fun subscribedFail(sub: String?) {
            super.subscribedFail(sub)
            Log.d(TAG, "subscribedFail: $sub")
        }

        override fun connectSuccess(recon: Boolean) {
            super.connectSuccess(recon)
            Log.d(TAG, "connectSuccess: $recon")
        }
    }

    private fun createNotificationForNormal(title: String, content: String) {
        try {
            // Both title and text are required.
            if (title.isEmpty() || content.isEmpty()) {
                return
            }
            mManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O; this one has low importance and no launcher
            // badge.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(mNormalChannelId, mNormalChannelName, NotificationManager.IMPORTANCE_LOW)
                channel.description = "描述"
                channel.setShowBadge(false)
                mManager.createNotificationChannel(channel)
            }
            val intent = Intent(this, MyOrderActivity::class.java)
            val pendingIntent: PendingIntent
            // From Android S a PendingIntent must declare its mutability, so it is immutable
            // there; older versions use a one-shot intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 101, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                pendingIntent = PendingIntent.getActivity(this, 101, intent, PendingIntent.FLAG_ONE_SHOT)
            }
            // Tapping the notification opens the order list and, with auto-cancel, removes it.
            val mBuilder = NotificationBuilder(this, mNormalChannelId)
            mBuilder.setContentTitle(title)
            mBuilder.setContentText(content)
            mBuilder.setSmallIcon(R.drawable.ic_notify_logo)
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            // 0 is the default notification priority.
            mBuilder.priority = 0
            mBuilder.setContentIntent(pendingIntent)
            mBuilder.setAutoCancel(true)
            this.mBuilder = mBuilder
            mManager.notify(mNormalNotificationId, mBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
