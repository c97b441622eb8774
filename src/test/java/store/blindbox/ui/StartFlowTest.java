/*
 * Holds the helpers the other UI tests share to start the app and wait on it, and checks the start
 * itself. The checks run from SplashActivity to MainActivity and cover the data on the bottom
 * tabs, a restart that reloads a cached user, and a sale in the warehouse. They also cover logging
 * out and back in, and a failing basic-info call that stops the splash. startToMain builds the
 * splash, waits with nextStarted for the intent it starts, and builds MainActivity from that
 * intent. nextStarted and shownOnceItHas both poll: each pass runs the main looper's queued tasks,
 * checks, and then sleeps so that replies computed on other threads can arrive. Both return null
 * or the last text seen rather than failing, and leave the assert to the caller.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.ui.adapter.warehouse.SellGoodsAdapter;
import store.blindbox.ui.respo.GoodsSellActivity;

/** The program's start as a user runs it: splash, sign-in, the five tabs, log out and in again. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTest {
    /** What a device holds: the storage grant the splash asks for (with read), INTERNET, and free space. */
    public static void grantsAndSpace() {
        // The permissions are granted on the application's shadow, so permission checks made by
        // the app succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        // Reports 1000 blocks in total, 1000 free and 1000 available for the external files
        // directory, so a check of free space there passes.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(""), 1000, 1000, 1000);
    }

    /** Idles the main looper until the activity starts another one (the API calls run on Rx's io threads). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 400 passes, each with a real 25 ms sleep, so it waits at least 10 s before giving
        // up with null. idle runs only the tasks already due and does not move the looper's clock.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call sees only a
            // later start or null.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Collects, depth first, the non-empty text of each visible TextView, each followed by " | ".
     * A view that is not VISIBLE is skipped along with its whole subtree, even if its children are
     * themselves visible.
     */
    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible texts of the activity once they hold [expected], or what it shows after waiting. */
    public static String shownOnceItHas(Activity activity, String expected) throws InterruptedException {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Emptied on each pass so the result holds only the latest snapshot of the screen.
            shown.setLength(0);
            texts(activity.getWindow().getDecorView(), shown);
            if (shown.indexOf(expected) >= 0) {
                break;
            }
            Thread.sleep(25);
        }
        // When expected never appears, the last snapshot is returned so the caller's assert
        // message shows what was on screen.
        return shown.toString();
    }

    static MainActivity startToMain() throws InterruptedException {
        // setup takes the splash through create, start and resume, and its work then goes on until
        // it starts the next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertNotNull("the splash started nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so any extras it carries reach the
        // main screen.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void aFirstStartSignsInAndTabZeroShowsTheServersMachines() throws InterruptedException {
        MainActivity main = startToMain();

        // The first start signs in as u1001.
        assertEquals("u1001", UserObject.INSTANCE.getUser().getObjectId());
        String shown = shownOnceItHas(main, "Dragon Box");
        assertTrue(shown, shown.contains("Figure Box") && shown.contains("Gadget Box") && shown.contains("Dragon Box"));
        assertFalse(shown, shown.contains("Mini Box"));
        // the lower winners banner has room to show them
        assertTrue(main.findViewById(R.id.home_bottom_banner).getHeight() > 0);
    }

    @Test
    public void aStartWithACachedUserReloadsIt() throws InterruptedException {
        // The property selects the uid that sign-in uses, and it is cleared in finally so later
        // starts use the default user.
        System.setProperty("blindbox.signin.uid", "brand-new-uid");
        try {
            startToMain();
        } finally {
            System.clearProperty("blindbox.signin.uid");
        }
        String id = UserObject.INSTANCE.getUser().getObjectId();
        // Counted between the two starts, since the second start must call getSelfInfo again for
        // the cached user.
        int selfInfoCalls = server.requestCount("account/getSelfInfo");

        startToMain();

        assertEquals(id, UserObject.INSTANCE.getUser().getObjectId());
        assertTrue(server.requestCount("account/getSelfInfo") > selfInfoCalls);
    }

    @Test
    public void eachTabShowsItsServerData() throws InterruptedException {
        MainActivity main = startToMain();
        shownOnceItHas(main, "Dragon Box");

        ViewPager pager = main.findViewById(R.id.pager);
        // The asserts below fix the tab positions: home 0, mall 1, repository 3 and mine 4.
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.nav_repo_tab).performClick();
        assertEquals(3, pager.getCurrentItem());
        String repo = shownOnceItHas(main, "Robot Figure");
        assertTrue(repo, repo.contains("Robot Figure"));

        main.findViewById(R.id.nav_mine_tab).performClick();
        assertEquals(4, pager.getCurrentItem());
        String mine = shownOnceItHas(main, "Alice");
        assertTrue(mine, mine.contains("Alice") && mine.contains("100001"));

        main.findViewById(R.id.nav_mall_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        String mall = shownOnceItHas(main, "Figure");
        assertTrue(mall, mall.contains("Figure"));
    }

    @Test
    public void afterASaleSelectAllSelectsEveryGoodsLeft() throws InterruptedException {
        MainActivity main = startToMain();
        main.findViewById(R.id.nav_repo_tab).performClick();
        shownOnceItHas(main, "Robot Figure");
        main.findViewById(R.id.img_sell).performClick();
        GoodsSellActivity sell = Robolectric.buildActivity(GoodsSellActivity.class, nextStarted(main)).setup().get();
        shownOnceItHas(sell, "Robot Figure");
        RecyclerView grid = sell.findViewById(R.id.recycler_view);
        TextView count = sell.findViewById(R.id.second_text);

        // Selects all goods, and then tapping the Robot Figure rows deselects them, so only those
        // rows stay behind after the sale.
        sell.findViewById(R.id.first_text).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the grid lays its rows out again
        for (int i = 0; i < grid.getChildCount(); i++) { // all but the Robot Figure the tab test looks for
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title_text)).getText().toString().equals("Robot Figure")) row.performClick();
        }
        sell.findViewById(R.id.tv_sell_goods).performClick();
        // The confirm dialog is found by its after-sale amount view and confirmed through btn1.
        BoxPropsTest.dialogWith(R.id.tv_money_after).findViewById(R.id.btn1).performClick();
        BoxPropsTest.waitFor(() -> "Sell success".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
        // Goods still on the server after the sale, which at least includes the Robot Figure, so
        // the count cannot be zero.
        int left = server.warehouseGoodsIds("u1001").size();
        assertNotEquals(0, left);
        // Waits until the grid's adapter holds as many goods as the server, so select-all then
        // acts on the reloaded list.
        BoxPropsTest.waitFor(() -> ((SellGoodsAdapter) grid.getAdapter()).getData().size() == left ? "" : null);

        sell.findViewById(R.id.first_text).performClick();
        // With 2 goods left the label reads "2 items", which matches what the server still holds.
        assertEquals(left + " items", count.getText().toString());
    }

    @Test
    public void settingsLogsOutAndLoginSignsInAgain() throws Exception {
        startToMain();
        // The token before logout: after signing in again the server must hold a different token
        // for u1001.
        String token = server.sessionToken("u1001");
        int signOuts = server.requestCount("account/signOut");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Calls the click handler directly with the logout footer view, as a tap on it would.
        settings.onSettingsClick(settings.findViewById(R.id.footerLogout));
        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Intent main = nextStarted(loginActivity);
        // The logout must have sent exactly one signOut request.
        assertEquals(signOuts + 1, server.requestCount("account/signOut"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(server.sessionToken("u1001"));
        assertNotEquals(token, server.sessionToken("u1001"));
    }

    @Test
    public void aFailingBasicInfoCallShowsItsMessageAndGoesNoFurther() throws InterruptedException {
        int logins = server.requestCount("unauth/loginWithFirebase");
        // Makes getBasicInfo fail with the message "Service unavailable", which the splash must
        // show as a toast without ever sending the login request.
        server.failNext("unauth/getBasicInfo", 3, "Service unavailable");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // nextStarted gives null only after its full wait, meaning the splash started no screen.
        assertNull(nextStarted(splash));
        assertEquals("Service unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(logins, server.requestCount("unauth/loginWithFirebase"));
    }
}
