/*
 * Robolectric tests of three rules that need no network. They check which pay-method rows
 * PayMethodDialog enables for a coin balance, how UserObject turns coins and points into currency
 * strings, and which badge, count or countdown FloatItemsAdapter shows for a floating item. Before
 * each test, Gson parses a user with 5000 coins, currency mark "$" and rate 650 into UserObject.
 * The dialog and the conversions read that user, and the pay-row test changes its balance between
 * two dialog builds.
 */
package store.blindbox.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.PayMethodDialog;
import databinding.FloatItemsBinding;
import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.BlindboxMachine;
import store.blindbox.data.PayMethod;
import store.blindbox.data.User;
import store.blindbox.net.response.GameLobbyFloatingItems;
import store.blindbox.ui.adapter.game.FloatItemsAdapter;
import store.blindbox.widget.BindingViewHolder;

/** Rules the jobs rest on: the payment-method list, the user's money conversions, the floating items' badges. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void user() {
        // The JSON keys map onto User's fields through Gson. A balance of 5000 covers the 500-coin
        // box, and every figure in the conversion test derives from the rate 650.
        UserObject.INSTANCE.setUser(new Gson().fromJson("{\"ObjectId\":\"u1001\",\"SessionToken\":\"token-u1001\",\"Nickname\":\"Alice\","
                + "\"FireCoinBalance\":5000,\"CurrencyMark\":\"$\",\"CurrencyRate\":650,\"Tags\":[]}", User.class));
    }

    /** The pay dialog for a 500-coin box with coin pay and card pay; each row's check box, enabled or not. */
    static boolean[] payRowsEnabled() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before show, so the dialog inflates under a Material Components theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Gson gson = new Gson();
        // TicketPrice 500 is the price the coin row is compared against.
        BlindboxMachine machine = gson.fromJson("{\"ObjectId\":\"m1\",\"Title\":\"Figure Box\",\"TicketPrice\":500,\"BaseTicketPrice\":500,\"MainPicUrl\":\"\"}", BlindboxMachine.class);
        List<PayMethod> methods = new ArrayList<>();
        methods.add(gson.fromJson("{\"IconUrl\":\"\",\"Content\":\"Balance\",\"PaywayId\":\"balance\",\"Selected\":true}", PayMethod.class));
        methods.add(gson.fromJson("{\"IconUrl\":\"\",\"Content\":\"Card\",\"PaywayId\":\"card\",\"Selected\":false}", PayMethod.class));
        PayMethodDialog dialog = new PayMethodDialog(machine, methods, 0.0, null, null);
        dialog.show(activity.getSupportFragmentManager(), "pay");
        // Idling the main looper runs the pending fragment transaction, so getDialog() is non-null
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dialog.getDialog().findViewById(2131362520);
        // The list is measured and laid out by hand at 1080 by 1920, so its first two children
        // exist for getChildAt.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is coin pay and row 1 card pay, in the order the methods were added.
        return new boolean[] {rows.getChildAt(0).findViewById(R.id.pay_check).isEnabled(), rows.getChildAt(1).findViewById(R.id.pay_check).isEnabled()};
    }

    @Test
    public void coinPayIsDisabledOnlyWhenThePriceExceedsTheBalance() {
        // With 5000 coins against a price of 500, both rows are enabled.
        boolean[] enough = payRowsEnabled();
        assertTrue(enough[0]);
        assertTrue(enough[1]);

        // At 100 coins, under the price, only the coin row turns disabled and card pay stays
        // enabled.
        UserObject.INSTANCE.getUser().setFireCoinBalance(100L);
        boolean[] short_ = payRowsEnabled();
        assertFalse(short_[0]);
        assertTrue(short_[1]);
    }

    @Test
    public void coinsConvertToTheUsersCurrency() {
        // Coins convert at 650 per 100 coins, with the mark in front: 100 coins give $650.0 and 1
        // coin gives $6.5. conversionAmount2 drops the mark.
        assertEquals("$650.0", UserObject.INSTANCE.conversionAmount(100));
        assertEquals("$6.5", UserObject.INSTANCE.conversionAmount(1));
        assertEquals("6.5", UserObject.INSTANCE.conversionAmount2(1));
        // Points count in whole hundreds: 250 points are 2, so 650 * 2 / 100.
        assertEquals("$13.0", UserObject.INSTANCE.conversionPointToAmount(250));
        // The second point variant gives a whole number without the mark: 13 instead of $13.0.
        assertEquals("13", UserObject.INSTANCE.conversionPointToAmount2(250));
        // conversionGolds shows the coin count itself as a decimal, 300 as 300.0, with no rate and
        // no mark applied.
        assertEquals("300.0", UserObject.INSTANCE.conversionGolds(300));
    }

    /**
     * Only display type, corner number and countdown timestamp vary between items; the picture and
     * web URLs are empty.
     */
    static GameLobbyFloatingItems floatingItem(int displayType, int cornerNum, long countDownTimestamp) {
        return new Gson().fromJson("{\"DisplayType\":" + displayType + ",\"MainPicUrl\":\"\",\"WebUrl\":\"\",\"CornerNum\":" + cornerNum
                + ",\"CountDownTimestamp\":" + countDownTimestamp + "}", GameLobbyFloatingItems.class);
    }

    @SuppressWarnings("unchecked")
    static FloatItemsBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this needs the layout pass done first.
        return ((BindingViewHolder<FloatItemsBinding>) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    @Test
    public void floatingItemsShowTheirBadgeOrCountdownByCornerNumberAndPlace() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FloatItemsAdapter adapter = new FloatItemsAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // now is read once, so the timestamps below are 1 s before it and 60 s and 1 h after it,
        // all from the same instant.
        long now = System.currentTimeMillis();
        // Five items: type 0 with corners 0 and 7; type 2 with 150, once already due and once a
        // minute away; and type 1 with 3, an hour away.
        adapter.setList(Arrays.asList(floatingItem(0, 0, 0), floatingItem(0, 7, 0), floatingItem(2, 150, now - 1000),
                floatingItem(2, 150, now + 60_000), floatingItem(1, 3, now + 3_600_000)));
        // An exact height of 4000 leaves room for all five rows to be bound, so each holder lookup
        // below finds one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();

        FloatItemsBinding zero = row(list, 0);
        // Corner number 0 shows the zero badge and hides the numbered badge.
        assertEquals(View.VISIBLE, zero.zeroBadge.getVisibility());
        assertEquals(View.GONE, zero.cornerBadge.getVisibility());

        FloatItemsBinding seven = row(list, 1);
        // Corner number 7 shows the numbered badge with the text 7 instead of the zero badge.
        assertEquals(View.VISIBLE, seven.cornerBadge.getVisibility());
        assertEquals("7", seven.cornerBadge.getText().toString());
        assertEquals(View.GONE, seven.zeroBadge.getVisibility());

        FloatItemsBinding due = row(list, 2);
        // For type 2, the count 150 shows once the timestamp has passed. The row whose timestamp
        // is still a minute away hides it.
        assertEquals(View.VISIBLE, due.cornerCount.getVisibility());
        assertEquals("150", due.cornerCount.getText().toString());
        assertEquals(View.GONE, row(list, 3).cornerCount.getVisibility());

        FloatItemsBinding counting = row(list, 4);
        assertEquals(View.VISIBLE, counting.lotteryTime.getVisibility());
        // Type 1 with an hour left shows hours, minutes and seconds, such as 0:59:59 or 00:59:59.
        // The text is the failure message if it does not match.
        assertTrue(counting.lotteryTime.getText().toString(), counting.lotteryTime.getText().toString().matches("0?\\d+:[0-5]\\d:[0-5]\\d"));
    }
}
