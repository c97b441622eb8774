/*
 * Exercises the app's MQTT client against the broker that SharedBroker runs beside `server`, whose
 * log records each connect, subscribe and publish as a line of text. Each test starts the app
 * through startSubscribed, which waits until the user's topic is subscribed. A test then either
 * reads the broker log or has the server publish a message, and checks what the app shows or
 * starts. The cases are a balance update, a broadcast popup, the landing screen of a card-paid box
 * and an order-paid event held for a dialog web page. The log is cleared before each test, and the
 * main activity and the MQTT client are torn down after it, so lines and connections do not carry
 * into the next test. The last test follows a card payment to its pay page and checks that the
 * order stays unpaid.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldeno.devbox.core.util.ActManager;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.BlindboxApi;
import app.api.ApiFactory;
import store.blindbox.R;
import store.blindbox.SharedBroker;
import store.blindbox.UserObject;
import store.blindbox.data.MachineOrder;
import store.blindbox.event.CheckOrderPaidEvent;
import store.blindbox.net.request.CreateBoxOrder;
import store.blindbox.push.MqttManager;
import store.blindbox.ui.home.DialogWebViewActivity;
import store.blindbox.ui.home.PayMentOpenBoxActivity;
import store.blindbox.util.preLoadView.PreWebGameActivity;

/** Push over MQTT against the broker beside the server stand-in, and the card-paid box. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    /**
     * Kept so close can finish the main activity that a test started.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBroker() {
        SharedBroker.start(server);
    }

    @Before
    public void freshStart() throws InterruptedException {
        // Without clearing, lines logged in earlier tests would satisfy the prefix searches made
        // by seen.
        SharedBroker.log.clear();
    }

    @After
    public void close() {
        if (main != null) main.finish();
        try {
            // Closes the MQTT client so the next test connects afresh, and a NullPointerException
            // from this teardown is ignored so it cannot fail the test.
            MqttManager.Companion.getInstance().onDestroy();
        } catch (NullPointerException none) {
        }
    }

    /** Starts the app into MainActivity as Alice and waits until her client subscribed to her own topic. */
    private void startSubscribed() throws InterruptedException {
        main = StartFlowTest.startToMain();
        // The user id u1001 appears both in the client id android_u1001 and in the topic
        // Topic_User/u1001.
        assertFalse(seen("subscribe android_u1001 Topic_User/u1001").isEmpty());
    }

    /**
     * Polls the broker log for lines starting with prefix, running the main looper between tries,
     * for up to 200 passes of at least 25 ms each. On a miss it prints the whole log to the test
     * output and returns an empty list, which the callers' assertFalse turns into a failure.
     */
    private static List<String> seen(String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> lines = SharedBroker.seen(prefix);
            if (!lines.isEmpty()) return lines;
            Thread.sleep(25);
        }
        System.out.println("BROKER LOG " + SharedBroker.log);
        return List.of();
    }

    @Test
    public void theAppConnectsWithTheServersCredentialsSubscribesAndAGameLinkSubscribesItsTopic() throws Exception {
        startSubscribed();
        // Read without waiting, since an MQTT client connects before it subscribes. The list must
        // hold exactly one connect, with user name u1001.
        assertEquals(List.of("connect android_u1001 u1001"), SharedBroker.seen("connect "));
        assertFalse(seen("subscribe android_u1001 Topic_Broadcast").isEmpty());

        // A deep link to the game screen carries the game's topic in its IMTopic query parameter.
        Robolectric.buildActivity(PreWebGameActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("shopapp://shop.example/GameWebActivity?webUrl=http://127.0.0.1/h5/game&IMTopic=Topic_Game/g1"))).setup();

        assertFalse(seen("subscribe android_u1001 Topic_Game/g1").isEmpty());
        // and reports it to the server's MQTTPub topic (Type 0: subscribed)
        assertFalse(seen("publish android_u1001 Topic_Report {\"ClientId\":\"u1001\",\"Topic\":\"Topic_Game/g1\",\"Type\":0}").isEmpty());

        // a token refresh goes out on the system topic
        MqttManager.Companion.getInstance().publishRefreshTokenMessage("token");
        assertFalse(seen("publish android_u1001 Topic_Sys token").isEmpty());
    }

    @Test
    public void anUpdateUserInfoMessageChangesTheBalanceShown() throws Exception {
        startSubscribed();
        main.findViewById(R.id.nav_sure_award_tab).performClick();

        JsonObject info = new JsonObject();
        // The values are nested under ClientInfo, and only FireCoinBalance is checked: 4321 is
        // shown as "$4321.0".
        info.addProperty("FireCoinBalance", 4321);
        info.addProperty("GoldsBalance", 300);
        info.addProperty("ItemCountInStock", 4);
        info.addProperty("ItemPriceSumInStock", 2250);
        JsonObject body = new JsonObject();
        body.add("ClientInfo", info);
        server.publish("u1001", "UpdateUserInfo", body);

        // Searches every visible text of the main window, so the new balance may appear in any
        // label on screen.
        String shown = StartFlowTest.shownOnceItHas(main, "$4321.0");
        assertTrue(shown, shown.contains("$4321.0"));
    }

    @Test
    public void aGlobalBroadcastShowsItsTextInAPopupAtTheTop() throws Exception {
        startSubscribed();
        JsonObject body = new JsonObject();
        body.addProperty("Content", "Carol just won a Golden Dragon");
        server.publish("u1001", "GlobalBroadcast", body);

        // The application's shadow records the latest PopupWindow, and the wait ends only once
        // that popup is showing.
        PopupWindow popup = BoxPropsTest.waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest.isShowing() ? latest : null;
        });
        TextView marquee = popup.getContentView().findViewById(R.id.marquee_view);
        assertEquals("Carol just won a Golden Dragon", marquee.getText().toString());
    }

    @Test
    public void aCashBuyBoxMessageOpensTheLandingWhoseButtonOpensTheBox() throws Exception {
        startSubscribed();
        // Creates a card-paid box order for machine m4 through the same API the app uses, without
        // touching the UI.
        MachineOrder order = ApiFactory.create(BlindboxApi.class)
                .createRandomBlindboxOrder(new CreateBoxOrder("m4", "m4-v1", "card")).blockingGet().getResult();
        // Warehouse size before the payment, so that exactly one new item can be checked
        // afterwards.
        List<String> before = server.warehouseGoodsIds("u1001");

        // Marking the order paid makes the server send the CashBuyBox message, which must start
        // the landing screen.
        server.cardPaid(order.getBBOrderId());

        Intent landing = StartFlowTest.nextStarted(main);
        assertNotNull("CashBuyBox opened nothing", landing);
        assertEquals(PayMentOpenBoxActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(before.size() + 1, server.warehouseGoodsIds("u1001").size());
        PayMentOpenBoxActivity screen = Robolectric.buildActivity(PayMentOpenBoxActivity.class, landing).setup().get();
        StartFlowTest.shownOnceItHas(screen, "Open the box");
        screen.findViewById(R.id.open_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single ACTION_DOWN at the view's origin serves as the user's touch on the video after
        // the open tap.
        screen.findViewById(R.id.video_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // the opening's countdown for a level-1 award
        String shown = StartFlowTest.shownOnceItHas(screen, "Golden Dragon");
        assertTrue(shown, shown.contains("Golden Dragon"));
    }

    @Test
    public void anOrderPaidMessageIsTakenByTheDialogWebPageOpenedAfterIt() throws Exception {
        startSubscribed();
        for (Activity left : ActManager.getActivityList()) { // web pages earlier tests left open would take the event first
            if (left instanceof BaseWebViewActivity) EventBus.getDefault().unregister(left);
        }
        // order_paid carries an empty body, and the wait below reads the resulting sticky
        // CheckOrderPaidEvent through getStickyEvent, which leaves the event in place.
        server.publish("u1001", "order_paid", new JsonObject());
        BoxPropsTest.waitFor(() -> EventBus.getDefault().getStickyEvent(CheckOrderPaidEvent.class));

        DialogWebViewActivity page = Robolectric.buildActivity(DialogWebViewActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("shopapp://shop.example/DialogWebView?webUrl=http://127.0.0.1/h5/"))).setup().get();
        // The sticky event must be gone once the dialog page has been built, showing that the page
        // took it.
        assertNull(EventBus.getDefault().getStickyEvent(CheckOrderPaidEvent.class));
        // the page is told of the payment (EventBus swallows a handler's exception, so a page not yet made is told nothing)
        assertEquals("javascript:week_pay_callback()", shadowOf(dialogWebView(page)).getLastEvaluatedJavascript());

        // the app's page has the JS bridge; another host's page loads without it
        assertNotNull(shadowOf(dialogWebView(page)).getJavascriptInterface("blindbox"));
        DialogWebViewActivity other = Robolectric.buildActivity(DialogWebViewActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("shopapp://shop.example/DialogWebView?webUrl=https://elsewhere.example/page"))).setup().get();
        // A page of another host still loads, but no blindbox interface is registered on its web
        // view.
        assertEquals("https://elsewhere.example/page", shadowOf(dialogWebView(other)).getLastLoadedUrl());
        assertNull(shadowOf(dialogWebView(other)).getJavascriptInterface("blindbox"));
    }

    /**
     * The web view sits two levels down: the first child of the content container holds the
     * WebView as its own first child.
     */
    private static WebView dialogWebView(DialogWebViewActivity page) {
        ViewGroup parent = (ViewGroup) ((ViewGroup) page.findViewById(R.id.dialog_webView_content)).getChildAt(0);
        return (WebView) parent.getChildAt(0);
    }

    @Test
    public void aCardPaymentEndsOnAPageSayingNotPaidAndTheOrderStaysUnpaid() throws Exception {
        // The property picks the signed-in user for this start only, and it is cleared in finally
        // so later tests sign in as the default user.
        System.setProperty("blindbox.signin.uid", "firebase-uid-2");
        try {
            main = StartFlowTest.startToMain();
        } finally {
            System.clearProperty("blindbox.signin.uid");
        }
        StartFlowTest.shownOnceItHas(main, "Figure Box");
        // Tapping the home frame must bring up the pay dialog, which is waited for through its
        // "Card" text.
        main.findViewById(R.id.home_frame_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StartFlowTest.shownOnceItHas(main, "Card");
        // the dialog preselects the card: Bob's balance pays for no box
        main.getSupportFragmentManager().executePendingTransactions();
        android.view.View confirm = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("BoxPayDialog1")).getDialog().findViewById(R.id.box_pay_confirm);
        confirm.performClick();

        Intent pay = StartFlowTest.nextStarted(main);
        assertEquals(BaseWebViewActivity.class.getName(), pay.getComponent().getClassName());
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, pay).setup().get();
        String url = shadowOf((WebView) page.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        // The loaded URL must start with the server's base URL followed by pay/.
        assertTrue(url, url.startsWith(server.baseUrl() + "pay/"));
        String text;
        // The page is fetched over a plain URL connection outside the web view, and its text must
        // say the order is not paid.
        try (InputStream in = new URL(url).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(text, text.contains("Not paid"));
        // No goods reached u1002's warehouse for the unpaid order.
        assertTrue(server.warehouseGoodsIds("u1002").isEmpty());
    }
}
