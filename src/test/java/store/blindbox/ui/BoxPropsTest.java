/*
 * One end-to-end Robolectric test of a discount prop and a refund card, with the FakeServer and
 * the shared MQTT broker both running. It signs in as firebase-uid-3 through StartFlowTest's start
 * flow, pays for the home box at the discounted price, and refunds it. It then waits for the
 * server's push to bring the balance back into UserObject before opening the pay sheet again.
 * Finally it saves and restores MainActivity to check that the sheet does not come back. waitFor
 * and dialogWith poll the main looper, because results arrive asynchronously.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.AccountApi;
import app.api.ApiFactory;
import store.blindbox.R;
import store.blindbox.SharedBroker;
import store.blindbox.UserObject;

/** Carol (u1003) holds a Figure Box discount prop (80% of 500) and a Figure Box refund card. */
@RunWith(RobolectricTestRunner.class)
public class BoxPropsTest extends AppTest {
    @BeforeClass
    public static void startBroker() {
        // The broker must be running before the app's MQTT client connects, and the test's balance
        // push travels through it.
        SharedBroker.start(server);
    }

    /** Idles the main looper until [what] gives something. */
    static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        // Tries up to 400 rounds, each an idle plus a 25 ms sleep, so about 10 s of sleeping in
        // all before failing.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = what.get();
            if (t != null) {
                return t;
            }
            // The sleep gives work on other threads, such as network responses, time to finish
            // before the next idle.
            Thread.sleep(25);
        }
        throw new AssertionError("it never came");
    }

    /** The latest dialog once it is one that holds the view [id]. */
    static Dialog dialogWith(int id) throws InterruptedException {
        return waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Keeps polling while the latest dialog is absent or lacks the view, so an earlier
            // dialog still on top is passed over until the wanted one appears.
            return d != null && d.findViewById(id) != null ? d : null;
        });
    }

    /** MainActivity as the user of this firebase uid. */
    static MainActivity startAs(String uid) throws InterruptedException {
        // Resets the device the same way StartFlowTest's own setup does, before the start flow
        // runs.
        new StartFlowTest().device();
        // Selects the firebase uid the start flow signs in with. It is cleared in finally so it
        // does not leak into later tests.
        System.setProperty("blindbox.signin.uid", uid);
        try {
            return StartFlowTest.startToMain();
        } finally {
            System.clearProperty("blindbox.signin.uid");
        }
    }

    @Test
    public void aDiscountPropChargesTheShownPriceAndARefundCardRefundsItToTheNextPaySheet() throws InterruptedException {
        MainActivity main = startAs("firebase-uid-3");
        // Waits until the home screen shows $400 before reading the exact text, which includes a
        // decimal: $400.0.
        StartFlowTest.shownOnceItHas(main, "$400");
        assertEquals("$400.0", ((TextView) main.findViewById(R.id.home_text_two)).getText().toString());
        // The server-side balance before paying, which both the charge and the refund are measured
        // against.
        long before = server.coinBalance("u1003");

        main.findViewById(R.id.home_frame_layout).performClick();
        // The sheet fragment is found by its tag first. Its dialog is awaited separately, because
        // the fragment can exist before the dialog does.
        DialogFragment pay = waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BoxPayDialog1"));
        Dialog sheet = waitFor(pay::getDialog);
        assertEquals("$400.0", ((TextView) sheet.findViewById(R.id.amount_payment)).getText().toString());
        sheet.findViewById(R.id.box_pay_confirm).performClick();
        View refund = waitFor(() -> main.findViewById(R.id.goods_refund));
        // Exactly 400 coins are charged: the discounted price, not the base 500.
        assertEquals(before - 400, server.coinBalance("u1003").longValue());

        refund.performClick();
        Dialog ask = dialogWith(R.id.tv_money_after);
        ask.findViewById(R.id.btn1).performClick();
        // The refund is done once the server's balance is back to its starting value. The empty
        // string only serves as a non-null signal for waitFor.
        waitFor(() -> server.coinBalance("u1003") == before ? "" : null);
        assertTrue("the props are used up", ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getPropsList()).blockingFirst().isEmpty());

        // the server's UpdateUserInfo push brings the refunded balance to the next pay sheet
        waitFor(() -> UserObject.INSTANCE.getUser().getFireCoinBalance() == before ? "" : null);
        // Removing the old sheet means the next lookup by the same tag finds the new sheet, not
        // this one.
        main.getSupportFragmentManager().beginTransaction().remove(pay).commitNow();
        main.findViewById(R.id.home_frame_layout).performClick();
        DialogFragment next = waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BoxPayDialog1"));
        String rows = waitFor(() -> {
            StringBuilder shown = new StringBuilder();
            if (next.getDialog() != null) StartFlowTest.texts(next.getDialog().getWindow().getDecorView(), shown);
            // The sheet's text must contain the balance as, for example, ($1200.0) for a balance
            // of 1200 coins. Until it does, null keeps waitFor polling.
            return shown.indexOf("($" + before + ".0)") >= 0 ? shown.toString() : null;
        });
        assertTrue(rows, rows.contains("($" + before + ".0)"));

        // when the system recreates the screen from its saved state, the sheet closes
        Bundle state = new Bundle();
        // Saves state through instrumentation, then builds a new MainActivity from the same intent
        // and that bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(restored.get().getSupportFragmentManager().findFragmentByTag("BoxPayDialog1"));
        // Taken through pause, stop and destroy, so the restored screen does not linger into later
        // tests.
        restored.pause().stop().destroy();
    }
}
