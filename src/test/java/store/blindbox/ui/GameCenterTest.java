/*
 * Drives the app from the splash to the main screen and checks what the game center and the mine
 * tab show against the balances that `server` keeps. The checks cover the coin label, the daily
 * sign-in sheet's one-time claim of 20 coins, and the newbie guide that leads to the Slots list.
 * They also cover a web page's bridge call that starts the game screen, and the layout of the four
 * lobby tiles. Every test starts through StartFlowTest.startToMain and then polls with until,
 * which advances the main looper and sleeps so that work on other threads can land before the
 * asserts. The sign-in and lobby tests store the MMKV flag showNewbieGame as true before the
 * start.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import store.blindbox.R;
import store.blindbox.ui.game.MoreGameActivity;
import store.blindbox.util.AndroidInterface;
import store.blindbox.util.preLoadView.PreWebGameActivity;

/** Balances, the game center's daily sign-in and the web pages' game links, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest extends AppTest {
    /** Runs the main looper, animations included, until the condition holds or a few seconds have passed. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, and each pass advances the looper's clock by 100 ms and sleeps
        // 25 ms of real time. A condition never met therefore costs 20 s of looper time and at
        // least 5 s of wall time. After that it returns silently, and the caller's own assert
        // reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives threads other than the main one time to finish their part,
            // because idleFor only runs the main looper's tasks.
            Thread.sleep(25);
        }
    }

    /**
     * Returns the view's text, or an empty string when the id is not found or the view is not a
     * TextView, so polling callers can compare with equals and need no null check.
     */
    static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void theMineTabShowsTheUsersOwnCoinBalance() throws InterruptedException {
        MainActivity main = StartFlowTest.startToMain();
        main.findViewById(R.id.nav_mine_tab).performClick();

        // A balance of 120 becomes "$120.0": the cast to double adds the ".0" that the label is
        // expected to show.
        String expected = "$" + (double) server.coinBalance("u1001");
        until(() -> expected.equals(text(main, R.id.tv_fire_coin)));
        assertEquals(expected, text(main, R.id.tv_fire_coin));
    }

    @Test
    public void theSignInSheetCreditsTodaysAwardOnceAndRefusesASecondClaim() throws InterruptedException {
        // Stored before startToMain builds any activity, so the flag is already set when the main
        // screen starts.
        MMKV.defaultMMKV().encode("showNewbieGame", true);
        MainActivity main = StartFlowTest.startToMain();
        // Read before any claim, so the credit can be checked as an exact difference of 20.
        long before = server.coinBalance("u1001");
        main.findViewById(R.id.nav_sure_award_tab).performClick();
        // findViewById gives null until the sign-in sheet is shown, so the condition checks for
        // null before asking whether the button is shown.
        until(() -> main.findViewById(R.id.btn_day1_claim) != null && main.findViewById(R.id.btn_day1_claim).isShown());

        main.findViewById(R.id.btn_day1_claim).performClick();
        // Waits for any change first and then asserts the exact amount, so a wrong credit fails on
        // the assert rather than on a timeout.
        until(() -> server.coinBalance("u1001") != before);
        assertEquals(before + 20, (long) server.coinBalance("u1001"));
        // the tiles are drawn again from the day's new state: day 1 shows as claimed
        until(() -> main.findViewById(R.id.badge_day1).isShown());
        assertTrue("day 1 does not show as claimed", main.findViewById(R.id.badge_day1).isShown());

        // A second claim through the check-in control must be refused with a toast, and the
        // balance must still be before + 20 afterwards.
        main.findViewById(R.id.check_sign_in).performClick();
        until(() -> "Award already collected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Award already collected", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, (long) server.coinBalance("u1001"));

        // Confirm on the award dialog closes the sheet; the game center shows the credited balance
        until(() -> main.findViewById(R.id.tv_sign_in) != null && main.findViewById(R.id.tv_sign_in).isShown());
        main.findViewById(R.id.tv_sign_in).performClick();
        // With a start of 100 coins this is "$120.0", in the same format as the mine tab's label.
        String credited = "$" + (double) (before + 20);
        // Both conditions are needed: the claim button turns null once the sheet is gone, and the
        // game center's own label must then show the credited sum.
        until(() -> main.findViewById(R.id.btn_day1_claim) == null && credited.equals(text(main, R.id.fire_coin_text)));
        assertNull("the sign-in sheet is still open", main.findViewById(R.id.btn_day1_claim));
        assertEquals(credited, text(main, R.id.fire_coin_text));

        // then the newbie guide stands over the seed's target, the Slots tile, and leads into its games
        until(() -> main.findViewById(R.id.click_area) != null && main.findViewById(R.id.click_area).isShown());
        assertNotNull("no newbie guide", main.findViewById(R.id.click_area));
        assertNotNull("the guide's hand shows no picture", ((ImageView) main.findViewById(R.id.iv_guide_hand)).getDrawable());
        main.findViewById(R.id.click_area).performClick();
        // getNextStartedActivity removes the intent it returns, so it is read once. The guide's
        // tap must start MoreGameActivity with the title Slots and the showNewBieGuide extra set
        // to true.
        Intent more = shadowOf(main).getNextStartedActivity();
        assertNotNull("no guide led on", more);
        assertEquals(MoreGameActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Slots", more.getStringExtra("title"));
        assertTrue(more.getBooleanExtra("showNewBieGuide", false));
    }

    @Test
    public void aWebPagesGameJumpStartsTheGameScreen() throws InterruptedException {
        StartFlowTest.startToMain();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).putExtra("webUrl", "http://127.0.0.1/h5/");
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, page).setup().get();

        // Takes the object the web view registered under the name blindbox and calls its bridge
        // method directly, as the page's script would, with a JSON naming the GameRoll page and
        // ClickTargetType 3.
        AndroidInterface js = (AndroidInterface) shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getJavascriptInterface("blindbox");
        js.callNativePagesJumpWeb("{\"pageId\":\"GameRoll\",\"ClickTargetType\":3}");

        Intent game = shadowOf(web).getNextStartedActivity();
        assertNotNull(game);
        // The intent is resolved through the package manager rather than read by component name,
        // so the check holds whether the intent names the game screen directly or reaches it
        // through an intent filter.
        assertEquals(PreWebGameActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(game, 0).activityInfo.name);
    }

    @Test
    public void allFourLobbyTilesAreLaidOutWithinTheGameCentersScrollRange() throws InterruptedException {
        MMKV.defaultMMKV().encode("showNewbieGame", true);
        MainActivity main = StartFlowTest.startToMain();
        main.findViewById(R.id.nav_sure_award_tab).performClick();
        RecyclerView lobby = main.findViewById(R.id.game_recycler_view);
        // Waits until the adapter holds four items and the RecyclerView has laid out four child
        // views, since only laid-out children can be measured below.
        until(() -> lobby.getAdapter() != null && lobby.getAdapter().getItemCount() == 4 && lobby.getChildCount() == 4);
        assertEquals("lobby tiles laid out", 4, lobby.getChildCount());

        // the fourth tile is the seed's Slots category
        for (int i = 0; i < 4; i++) {
            // findViewByPosition gives null for a position that is not laid out, and the next
            // assert reports that tile by its index.
            View tile = lobby.getLayoutManager().findViewByPosition(i);
            assertNotNull("tile " + i + " is not laid out", tile);
            assertTrue("tile " + i + " has no height", tile.getHeight() > 0);
            // the tile's top within the content of the scroll view that holds the list
            int top = tile.getTop();
            View content = lobby;
            // Adds the top offsets of the list and of each ancestor, stopping at the
            // NestedScrollView's direct child, so top ends in that child's coordinates. Example: a
            // tile top of 300 in a list whose top is 200, inside the scroll view's child, gives
            // 500.
            while (content != null && !(content.getParent() instanceof NestedScrollView)) {
                top += content.getTop();
                content = content.getParent() instanceof View ? (View) content.getParent() : null;
            }
            // content ends null only when the walk reached a parent that is not a View without
            // meeting a NestedScrollView.
            assertNotNull("the game center does not scroll as a whole", content);
            // The comparison is strict, so a tile whose top sits exactly at the content's end
            // fails as out of range.
            assertTrue("tile " + i + " at " + top + " is past the scroll range " + content.getHeight(), top < content.getHeight());
        }
    }
}
