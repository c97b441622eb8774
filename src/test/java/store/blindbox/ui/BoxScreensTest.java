/*
 * Robolectric screen tests against the FakeServer. They cover buying boxes on the RT machine with
 * coins and the award screen that opens, the refusal with too few coins, how a coin amount is
 * shown, and the coin records footer. A last test sweeps the main, home, opening, mine and
 * settings screens for tappable controls that show nothing. payForABoxWithCoins signs in, opens
 * RtBoxActivity for machine m5, taps the chosen boxes, and confirms the pay dialog by its button
 * text. It returns the intent of the activity that started, or null. blanks and showsSomething
 * walk view trees recursively and collect the resource entry names of empty controls.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.AccountApi;
import app.api.ApiFactory;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.net.request.FireBaseLogin;
import store.blindbox.ui.box.OpenAwardActivity;
import store.blindbox.ui.box.RtBoxActivity;
import store.blindbox.ui.home.OpenBoxAnim;
import store.blindbox.ui.nav.HomeGameNav;
import store.blindbox.ui.nav.MineNav;

/** The RT machine's grid and coin payment, the words and images of the buttons a user taps, and a coin amount. */
@RunWith(RobolectricTestRunner.class)
public class BoxScreensTest extends AppTest {
    static void idle() throws InterruptedException {
        // Forty rounds of idle plus a 25 ms sleep, roughly one second, so results posted from
        // other threads get handled.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static void signIn(String firebaseUid) {
        // The user returned for this firebase uid becomes the session that later calls carry.
        UserObject.INSTANCE.setUser(ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).loginWithFirebase(
                new FireBaseLogin("", "", "", "", "id-token", "google", "{\"uid\":\"" + firebaseUid + "\"}"))).blockingGet());
    }

    /** Picks the boxes [boxes] of the RT machine and pays with coins; returns the screen it opens, if any. */
    static Intent payForABoxWithCoins(String firebaseUid, int... boxes) throws InterruptedException {
        signIn(firebaseUid);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), RtBoxActivity.class).putExtra("machineId", "m5");
        ActivityController<RtBoxActivity> screen = Robolectric.buildActivity(RtBoxActivity.class, pick).setup();
        RtBoxActivity rt = screen.get();
        StartFlowTest.shownOnceItHas(rt, "Pick Box");
        RecyclerView grid = rt.findViewById(R.id.rv_boxes);
        // All 20 boxes must be laid out as children. The box numbers passed in are child positions
        // from 0 to 19.
        assertEquals(20, grid.getChildCount());

        // Each listed box is tapped, then iv_reduce, before the pay dialog is looked up.
        for (int box : boxes) grid.getChildAt(box).findViewById(R.id.ll_box).performClick();
        rt.findViewById(R.id.iv_reduce).performClick();
        idle();
        Dialog pay = rt.getDialog();
        assertNotNull("no pay dialog", pay);
        // The confirm button is found by its displayed text, not by id. If no view has that text,
        // nothing is clicked and no award screen starts.
        clickText(pay.getWindow().getDecorView(), "立即开盒");
        // The award screen opens 300 ms after the result comes, on the main looper's clock.
        for (int i = 0; i < 200 && shadowOf(rt).peekNextStartedActivity() == null; i++) {
            // idleFor moves the looper clock forward 50 ms per round, so the 300 ms delay passes
            // within a few rounds. The loop ends once a start is recorded or after 200 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Null when nothing started, which is what the test with too few coins expects.
        Intent next = shadowOf(rt).getNextStartedActivity();
        screen.pause().stop().destroy(); // ends the screen's 4.5 s poll of the machine
        return next;
    }

    static boolean clickText(View v, String text) {
        // contentEquals compares characters, so styled text with the same letters also matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search is depth first: the first matching view is clicked and the search
                // stops there.
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theRtMachineShowsItsTwentyBoxesAndPayingWithCoinsOpensTheAwardScreen() throws InterruptedException {
        long coins = server.coinBalance("u1001");

        Intent award = payForABoxWithCoins("firebase-uid-1", 0);

        assertNotNull("paying opened nothing", award);
        assertEquals(OpenAwardActivity.class.getName(), award.getComponent().getClassName());
        // One box on machine m5 costs this user 800 coins.
        assertEquals(coins - 800, server.coinBalance("u1001").longValue());

        // with 3, then 5, of Alice's boxes in the round, the award screen's two rows show each box once
        for (int[] more : new int[][] {{1, 2}, {3, 4}}) {
            // Boxes 1 and 2, then 3 and 4, are bought. Together with the first box, the round then
            // holds 3 and then 5 of this user's boxes, so the two rows hold more[1] + 1 items in
            // all: 2 + 1 = 3, then 4 + 1 = 5.
            OpenAwardActivity screen = Robolectric.buildActivity(OpenAwardActivity.class, payForABoxWithCoins("firebase-uid-1", more)).setup().get();
            assertEquals(more[1] + 1, ((RecyclerView) screen.findViewById(R.id.row1_list)).getAdapter().getItemCount()
                    + ((RecyclerView) screen.findViewById(R.id.row2_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void withTooFewCoinsTheRtMachineRefusesAndOpensNothing() throws InterruptedException {
        // Picks box 19, the last of the 20. The server balance of u1002 must still be 0
        // afterwards.
        assertNull(payForABoxWithCoins("firebase-uid-2", 19));
        assertEquals("Insufficient coins", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, server.coinBalance("u1002").longValue());
    }

    @Test
    public void ninetyCoinsShowAsExactlyPointNine() {
        signIn("firebase-uid-1");
        // 90 coins are shown as 0.9, which is the count divided by 100.
        UserObject.INSTANCE.updateCoinBalance(90);

        FireCoinActivity coins = Robolectric.buildActivity(FireCoinActivity.class).setup().get();

        assertEquals("0.9", ((TextView) coins.findViewById(R.id.tv_fire_coin)).getText().toString());
    }

    @Test
    public void theCoinRecordsFooterLoadsThePageAfterTheRecordsShown() throws InterruptedException {
        signIn("firebase-uid-1");
        FireCoinActivity coins = Robolectric.buildActivity(FireCoinActivity.class).setup().get();
        RecyclerView list = coins.findViewById(R.id.recycler_view);
        FireCoinActivity.FireCoinAdapter records = (FireCoinActivity.FireCoinAdapter) list.getAdapter();
        // Waits for the first page of records before the footer is clicked.
        GameCenterTest.until(() -> !records.getData().isEmpty());
        int shown = records.getData().size();

        // The last child is taken to be the footer. Loading must not append the records already
        // shown, so the count stays the same.
        list.getChildAt(list.getChildCount() - 1).performClick(); // the load-more footer
        idle();
        assertEquals("the records shown came again", shown, records.getData().size());
    }

    /** Adds each control a user can tap under [v] (lists and bare overlay views aside) that, shown, shows no word or image. */
    static void blanks(View v, List<String> out) {
        // Plain View instances are skipped. The control itself is checked even when it is GONE,
        // because showsSomething is called with control set to true.
        if (v.isClickable() && v.getClass() != View.class && !showsSomething(v, true)) {
            // getResourceEntryName throws Resources.NotFoundException for a view with no id, so a
            // blank control without an id fails the test with that exception.
            out.add(v.getResources().getResourceEntryName(v.getId()));
        }
        // RecyclerView children are not descended into, so list rows are left out of the sweep.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                blanks(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean showsSomething(View v, boolean control) {
        // Only children are skipped when GONE. An INVISIBLE child with text or an image still
        // counts as showing something.
        if (!control && v.getVisibility() == View.GONE) {
            return false;
        }
        // Any text of length above zero, or any drawable set on an ImageView, counts as showing
        // something.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) v).getChildAt(i), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Only this activity's own fragment manager is searched, and the first fragment of the
        // type is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void everyButtonAndRowOfTheMainHomeOpeningMineAndSettingsScreensShowsAWordOrAnImage() throws InterruptedException {
        MainActivity main = StartFlowTest.startToMain();
        StartFlowTest.shownOnceItHas(main, "Dragon Box");
        List<String> blank = new ArrayList<>();
        // The sweep covers the bottom bar and the home and mine tabs first. After that come the
        // pay sheet's confirm button, the opening animation shown after paying, and the settings
        // screen.
        blanks(main.findViewById(R.id.bottom_bar), blank);
        blanks(fragment(main, HomeGameNav.class).requireView(), blank);
        blanks(fragment(main, MineNav.class).requireView(), blank);

        main.findViewById(R.id.home_frame_layout).performClick();
        idle();
        // The pay sheet is looked up by its tag in HomeGameNav's parent fragment manager.
        DialogFragment pay = (DialogFragment) fragment(main, HomeGameNav.class).getParentFragmentManager().findFragmentByTag("BoxPayDialog1");
        blanks(pay.requireDialog().findViewById(R.id.box_pay_confirm), blank);
        pay.requireDialog().findViewById(R.id.box_pay_confirm).performClick();
        idle();
        blanks(fragment(main, OpenBoxAnim.class).requireView(), blank);

        blanks(Robolectric.buildActivity(SettingsActivity.class).setup().get().getWindow().getDecorView(), blank);
        // The failure message lists the entry name of every blank control that was found.
        assertTrue(blank.toString(), blank.isEmpty());
    }
}
