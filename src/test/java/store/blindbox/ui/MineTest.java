/*
 * Runs the mine and mall tabs against `server`, with the shared broker started once for the class
 * so that pushed messages can reach the app. The tests cover an invite code that is refused and
 * then accepted for 50 coins, and a scanned code handed back to the invite dialog. They cover a
 * shop purchase that deducts the shown price, with the coin records that follow, and a purchase
 * refused to a user with no coins. They also check that the order tabs each list only their own
 * orders, and that the mine tab's last row scrolls clear of the bottom bar. Users are picked with
 * BoxPropsTest.startAs. The conditions handed to its waitFor return a value when met and null
 * otherwise.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static store.blindbox.ui.BoxPropsTest.dialogWith;
import static store.blindbox.ui.BoxPropsTest.startAs;
import static store.blindbox.ui.BoxPropsTest.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.AccountApi;
import app.api.ApiFactory;
import store.blindbox.R;
import store.blindbox.SharedBroker;
import store.blindbox.UserObject;
import store.blindbox.net.request.SelfInfo;
import store.blindbox.ui.mine.FireCoinActivity;
import store.blindbox.ui.mine.MyOrderActivity;
import store.blindbox.ui.nav.MineNav;

/** The mine tab's invite, the mall's shop with the coin records, and the order tabs. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {
    @BeforeClass
    public static void startBroker() {
        // Starts the broker with the same server before any test of the class runs, so the app's
        // push client has a broker to connect to.
        SharedBroker.start(server);
    }

    /** Types [code] into the invite dialog the icon opens and confirms it. */
    static void enterInviteCode(MainActivity main, String code) throws InterruptedException {
        // Each call taps the icon again to open a fresh dialog, and dialogWith finds the dialog
        // that holds the code field.
        main.findViewById(R.id.iv_invite).performClick();
        Dialog dialog = dialogWith(R.id.et_code);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.tv_conform).performClick();
    }

    @Test
    public void aNewUserSeesTheInviteIconAndAFriendsCodeGivesTheAward() throws InterruptedException {
        MainActivity main = startAs("invite-test-uid");
        // The server's user id is read after the start, because the uid handed to startAs is not
        // that id.
        String id = UserObject.INSTANCE.getUser().getObjectId();
        long coins = server.coinBalance(id);
        main.findViewById(R.id.nav_mine_tab).performClick();
        View icon = main.findViewById(R.id.iv_invite);
        // The icon must be visible before the dialog is opened, and it must turn GONE once a valid
        // code is accepted, as checked below.
        waitFor(() -> icon.getVisibility() == View.VISIBLE ? "" : null);

        enterInviteCode(main, "WRONG1");
        waitFor(() -> "Invalid invite code".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
        // A refused code leaves the balance exactly as it was.
        assertEquals(coins, server.coinBalance(id).longValue());

        // a scanned code shorter than six characters comes back to the dialog as it is
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Delivers the result straight to the MineNav fragment, as a scan would return it:
            // request code 1, RESULT_OK and a three-character code extra.
            if (f instanceof MineNav) f.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("code", "AB1"));
        }
        Dialog scanned = dialogWith(R.id.et_code);
        assertEquals("AB1", ((EditText) scanned.findViewById(R.id.et_code)).getText().toString());
        // Dismissed so the next enterInviteCode finds its own fresh dialog and not this one.
        scanned.dismiss();

        enterInviteCode(main, "ALICE1");
        waitFor(() -> icon.getVisibility() == View.GONE ? "" : null);
        // A friend's code credits 50 coins: a balance of 0 becomes 50, which the label shows as
        // "$50.0".
        assertEquals(coins + 50, server.coinBalance(id).longValue());
        String shown = "$" + (double) (coins + 50); // the server's push brings the award to the coin label
        assertEquals(shown, waitFor(() -> shown.equals(GameCenterTest.text(main, R.id.tv_fire_coin)) ? shown : null));
        // The self info, fetched again from the server, must no longer carry the invite-code tag
        // once a code was accepted.
        assertFalse(ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getSelfInfo(new SelfInfo())).blockingGet()
                .getTags().contains("1000023_inviteCode"));
    }

    /** Taps the mall's card of [goods], confirms the buy dialog and gives the price the card showed. */
    static String buyFromMall(MainActivity main, String goods) throws InterruptedException {
        main.findViewById(R.id.nav_mall_tab).performClick();
        // Waits until the mall shows the goods' title before looking for its card.
        StartFlowTest.shownOnceItHas(main, goods);
        View card = null;
        // Keeps the last touchable view whose subtree holds a shown item_title equal to goods, so
        // with several matches the last one found is tapped.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            TextView t = v.findViewById(R.id.item_title);
            if (t != null && t.isShown() && t.getText().toString().equals(goods)) card = v;
        }
        card.performClick();
        // btn1 is the confirm button of the buy dialog that the card's tap opens.
        dialogWith(R.id.btn1).findViewById(R.id.btn1).performClick();
        // The price is read after the purchase from the same card's subtitle, for example "$500.0"
        // for Gift Card 5.
        return ((TextView) card.findViewById(R.id.item_subtitle)).getText().toString();
    }

    /**
     * The 4000 dp tall screen lets the lists lay out many rows at once, so text searches can find
     * items far down a list.
     */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void aShopPurchaseChargesTheShownPriceAndEachCoinRecordShowsItsLabel() throws InterruptedException {
        MainActivity main = startAs("firebase-uid-1");
        long before = server.coinBalance("u1001");

        assertEquals("$500.0", buyFromMall(main, "Gift Card 5"));
        waitFor(() -> server.coinBalance("u1001") != before ? "" : null);
        // Exactly the shown price of 500 comes off the balance.
        assertEquals(before - 500, server.coinBalance("u1001").longValue());

        FireCoinActivity records = Robolectric.buildActivity(FireCoinActivity.class).setup().get();
        String shown = StartFlowTest.shownOnceItHas(records, "Coin shop buy");
        // The new shop record must appear above the box-buy record, and the sale and adjustment
        // labels must both be shown.
        assertTrue(shown, shown.indexOf("Coin shop buy") < shown.indexOf("Coin buy boxes"));
        assertTrue(shown, shown.contains("Coin prize sell") && shown.contains("Coin system adjust"));
    }

    @Test
    public void notEnoughCoinsRefusesAPurchase() throws InterruptedException {
        MainActivity main = startAs("firebase-uid-2");

        buyFromMall(main, "Gift Card 5");
        waitFor(() -> "Insufficient coins".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
        // User u1002 has no coins, and after the refused purchase the balance must still be 0.
        assertEquals(0, server.coinBalance("u1002").longValue());
    }

    @Test
    public void eachOrderTabListsItsOrders() throws InterruptedException {
        MainActivity main = startAs("firebase-uid-1");
        main.findViewById(R.id.nav_mine_tab).performClick();
        View delivered = main.findViewById(R.id.tv_delivered_count);
        waitFor(() -> delivered.getVisibility() == View.VISIBLE ? "" : null);
        // The delivered badge becomes visible with the count 1 once the orders are loaded.
        assertEquals("1", ((TextView) delivered).getText().toString());

        main.findViewById(R.id.layout_shipping).performClick();
        // MyOrderActivity is built from the very intent the shipping row started, so its extras
        // pick the same starting tab.
        Intent shipping = StartFlowTest.nextStarted(main);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shipping).setup().get();
        String tab3 = StartFlowTest.shownOnceItHas(orders, "Earbuds");
        // Each tab is checked for its own order and also for the absence of orders that belong to
        // other tabs.
        assertTrue(tab3, tab3.contains("Earbuds") && !tab3.contains("Bear Figure") && !tab3.contains("Game Console"));

        orders.findViewById(R.id.tab_four).performClick();
        String tab4 = StartFlowTest.shownOnceItHas(orders, "Game Console");
        assertTrue(tab4, tab4.contains("Game Console") && !tab4.contains("Earbuds"));

        orders.findViewById(R.id.tab_one).performClick();
        String tab1 = StartFlowTest.shownOnceItHas(orders, "Bear Figure");
        assertTrue(tab1, tab1.contains("Bear Figure") && !tab1.contains("Game Console"));
    }

    @Test
    public void theMineTabsLastRowScrollsAboveTheBottomBar() throws InterruptedException {
        MainActivity main = startAs("firebase-uid-1");
        main.findViewById(R.id.nav_mine_tab).performClick();
        View settings = main.findViewById(R.id.layout_settings);
        // The settings row's parent is the column inside the NestedScrollView. Scrolling by that
        // column's full height reaches the end, because scrollTo clamps to the scroll range.
        View rows = (View) settings.getParent();
        // scrolled to its end
        ((NestedScrollView) rows.getParent()).scrollTo(0, rows.getHeight());
        int[] row = new int[2];
        int[] bar = new int[2];
        settings.getLocationInWindow(row);
        main.findViewById(R.id.bottom_bar).getLocationInWindow(bar);
        // Compares window coordinates: the row's bottom must not pass the bar's top, so a row
        // ending at 1800 passes against a bar starting at 1850.
        assertTrue("the settings row ends at " + (row[1] + settings.getHeight()) + ", the bar begins at " + bar[1],
                row[1] + settings.getHeight() <= bar[1]);
    }
}
