/*
 * Shows a floating lobby button with an image, two corner count badges and a countdown label, all
 * filled from a GameLobbyFloatingItems, and opens the item's target when tapped. Every constructor
 * runs initView, which inflates the layout once and binds the item. setFloatViewItemData binds a
 * new item to views that already exist. countDownTimers is the state shared by both bind paths, so
 * each one can cancel the earlier timer before starting another. onFloatClick drops clicks that
 * ClickThrottle calls too fast and passes the rest to setFloatViewOnclickListener, which starts an
 * activity and then records analytics events.
 */
package store.blindbox.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hjq.shape.view.ShapeTextView;
import com.daldeno.devbox.core.ext.ActivityExtKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import store.blindbox.R;
import util.ClickThrottle;

import java.util.Map;

import store.blindbox.App;
import store.blindbox.UserObject;
import store.blindbox.net.response.DisplayGameLobby;
import store.blindbox.net.response.GameLobbyFloatingItems;

import app.ui.CountdownTimerView;
import app.ui.FloatViewClickListener;

public final class FloatView extends FrameLayout {
  /**
   * Holds the running countdown for the lottery label, keyed by tvLotteryTime's hashCode; each
   * bind looks up the old timer here and cancels it before storing a new one, so a rebind leaves
   * no earlier timer writing the same label.
   */
  public final SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
  public ImageView floatImage;
  public ShapeTextView tvEventCount;
  public ShapeTextView tvLongCount;
  public TextView tvLotteryTime;

  /**
   * Opens the item's click target by its target type and then records a generic click event plus
   * at most one event chosen by the main picture URL.
   */
  private void setFloatViewOnclickListener(GameLobbyFloatingItems item) {
    // With no target there is nothing to open, and the method returns before any analytics event
    // is recorded.
    if (TextUtils.isEmpty(item.getClickTarget())) {
      return;
    }
    // Types 1 and 2 both open the target as a URI with ACTION_VIEW. Type 2 adds NEW_TASK and
    // SINGLE_TOP and shows a not-installed toast if the launch throws, such as when no installed
    // app handles the URI. Other types open nothing but still reach the tracking below.
    switch (item.getClickTargetType()) {
      case 1:
        Context context = getContext();
        context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(item.getClickTarget())));
        break;
      case 2:
        try {
          Intent jumpIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(item.getClickTarget()));
          jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          getContext().startActivity(jumpIntent);
        } catch (Exception e) {
          Context dd = getContext();
          // R.string.str_not_installed_client
          String text = getResources().getString(R.string.str_not_installed_client);
          ActivityExtKt.toast(dd, text);
        }
        break;
      case 3:
        // Type 3 treats the target as a key into the game config map; a missing map or key returns
        // early and skips the tracking.
        Map<String, DisplayGameLobby> displayGameConfig = UserObject.INSTANCE.getDisplayGameConfig();
        if (displayGameConfig == null) {
          return;
        }
        DisplayGameLobby config = displayGameConfig.get(item.getClickTarget());
        if (config == null) {
          return;
        }
        Context context2 = getContext();
        // The game URL is percent-encoded so its own query cannot split the deep link: for example
        // a?b=1&c=2 becomes a%3Fb%3D1%26c%3D2, which leaves IMTopic as the only other parameter.
        String str = "blindbox://blindbox.store/GameWebActivity?webUrl=" + Uri.encode(config
          .getClickTarget()) + "&IMTopic=" + config.getIMTopic();
        context2.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        String game = config.getGame();
        // The hashCode checks narrow the game name first and equals confirms it. The net effect
        // maps GameBaseLevelRoll, GameNumberWheel and GameRoll to their events, and any other name
        // records nothing here.
        int hashCode = game.hashCode();
        if (hashCode != -1704567889) {
          if (hashCode != -1498276320) {
            if (hashCode == -153813154 && game.equals(
              "GameBaseLevelRoll")) {
              App.Companion.trackEventDefault(App.Companion, "game_basic_roll", null, 2);
            }
          } else if (game.equals("GameNumberWheel")) {
            App.Companion.trackEventDefault(App.Companion, "click_number_game", null, 2);
          }
        } else if (game.equals("GameRoll")) {
          App.Companion.trackEventDefault(App.Companion, "game_roll", null, 2);
        }
        break;
    }
    //打点
    App.Companion.trackEvent("click_floating_button", MapsKt.mapOf(
      new Pair<>("MainPicUrl", item.getMainPicUrl())));
    // The main picture URL picks at most one extra event. The first case-sensitive substring match
    // in this chain wins, so a URL holding two markers is counted only under the earlier one.
    if (StringsKt.contains(item.getMainPicUrl(), "float_Game_Lottery", false)) {
      App.Companion.trackEventDefault(App.Companion, "game_lottery_enter", null, 2);
    } else if (StringsKt.contains(item.getMainPicUrl(), "float_OperationList", false)) {
      App.Companion.trackEventDefault(App.Companion, "operation_enter", null, 2);
    } else if (StringsKt.contains(item.getMainPicUrl(), "float_Game_LuckyRoulette", false)) {
      App.Companion.trackEventDefault(App.Companion, "home_lucky_roulette", null, 2);
    } else if (StringsKt.contains(item.getMainPicUrl(), "float_RoutineGoldCoin", false)) {
      App.Companion.trackEventDefault(App.Companion, "click_to_get_coins", null, 2);
    } else if (StringsKt.contains(item.getMainPicUrl(), "float_WeeklyPass", false)) {
      App.Companion.trackEventDefault(App.Companion, "click_weekCard_button", null, 2);
    } else if (StringsKt.contains(item.getMainPicUrl(), "1000028_GameBaseLevelRoll", false)) {
      App.Companion.trackEventDefault(App.Companion, "click_BeginnerPack", null, 2);
    }
  }

  public final void setActivity(FragmentActivity ac) {
    // The activity is not used.
  }

  /**
   * Click entry point that takes the view explicitly. A click that ClickThrottle reports as too
   * soon after the previous one is dropped; any other click opens the item's target.
   */
  public static void onFloatClick(FloatView this$0, GameLobbyFloatingItems $item, View it) {
    if (!ClickThrottle.isFastClick(it)) {
      this$0.setFloatViewOnclickListener($item);
    }
  }

  /**
   * Forwards to onFloatClick with the same arguments, so the same throttling applies.
   */
  public static void onFloatClickTracked(FloatView floatView, GameLobbyFloatingItems item, View view) {
    floatView.onFloatClick(floatView, item, view);
  }

  /**
   * Builds the child views once. The layout is inflated with attachToRoot false, so rootView only
   * supplies layout parameters and the result is added to this FrameLayout. A null item, as from
   * the XML constructor, leaves the badges and countdown untouched and sets no click listener.
   */
  public final void initView(Context context, ViewGroup rootView, GameLobbyFloatingItems item) {
    View view = LayoutInflater.from(context).inflate(R.layout.float_view,
      rootView, false);
    // R.id.floatImage
    View findViewById = view.findViewById(R.id.float_img);
    this.floatImage = (ImageView) findViewById;
    // R.id.tvEventCount
    View findViewById2 = view.findViewById(R.id.float_corner_badge);
    this.tvEventCount = (ShapeTextView) findViewById2;
    // R.id.tvLongCount
    View findViewById3 = view.findViewById(R.id.float_corner_count);
    this.tvLongCount = (ShapeTextView) findViewById3;
    // R.id.tvLotteryTime
    View findViewById4 = view.findViewById(R.id.float_lottery_time);
    this.tvLotteryTime = (TextView) findViewById4;
    Glide.with(context).load(item == null ? null : item.getMainPicUrl()).into(this.floatImage);
    if (item == null) {
      addView(view);
      return;
    }
    // The corner number decides the badge. A negative value hides the small badge, 0 shows it
    // empty, 1 to 9 shows the digit, and above 10 hides it and shows the wider count instead; for
    // example 25 puts 25 in tvLongCount.
    if ((item == null ? null : item.getCornerNum()).intValue() < 0) {
      TextView textView = this.tvEventCount;
      textView.setVisibility(8);
    }
    if (item.getCornerNum() == 0) {
      TextView textView2 = this.tvEventCount;
      textView2.setVisibility(0);
      TextView textView3 = this.tvEventCount;
      textView3.setText("");
    }
    if (1 <= item.getCornerNum() && item.getCornerNum() <= 9) {
      TextView textView4 = this.tvEventCount;
      textView4.setVisibility(0);
      TextView textView5 = this.tvEventCount;
      textView5.setText(String.valueOf(item.getCornerNum()));
    }
    if (item.getCornerNum() > 10) {
      TextView textView6 = this.tvEventCount;
      textView6.setVisibility(8);
      TextView textView7 = this.tvLongCount;
      textView7.setVisibility(0);
      TextView textView8 = this.tvLongCount;
      textView8.setText(String.valueOf(item.getCornerNum()));
    }
    // The countdown needs a positive end time and display type 1. The end time is read as epoch
    // milliseconds, so an end of now plus 90000 leaves 90000 ms to count down.
    if (item.getCountDownTimestamp() > 0 && item.getDisplayType() == 1) {
      TextView textView9 = this.tvLotteryTime;
      textView9.setVisibility(0);
      long countDownTimestamp = item.getCountDownTimestamp() - System
        .currentTimeMillis();
      // With one second or less left, the label is shown but no timer is started.
      if (countDownTimestamp > 1000) {
      // Timers are keyed by the view's hash so a running one can be cancelled first
      SparseArray<CountDownTimer> sparseArray = this.countDownTimers;
      CountDownTimer countDownTimer = null;
      if (sparseArray != null) {
        countDownTimer = sparseArray.get(this.tvLotteryTime.hashCode());
      }
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      TextView textView10 = this.tvLotteryTime;
      CountDownTimer start = new CountdownTimerView(textView10,
        countDownTimestamp).start();
      SparseArray<CountDownTimer> sparseArray2 = this.countDownTimers;
      if (sparseArray2 != null) {
        sparseArray2.put(this.tvLotteryTime.hashCode(),
          start);
      }
      }
    }
    addView(view);
    // Reached only with a non-null item, so the listener always has an item to open.
    setOnClickListener(new FloatViewClickListener(this, item, 1));
  }

  /**
   * Constructor for code use; rootView and item go straight to initView, which does all inflation
   * and binding.
   */
  public FloatView(Context context, ViewGroup rootView, GameLobbyFloatingItems item) {
    super(context);
    initView(context, rootView, item);
  }

  /**
   * Constructor used when inflating from layout XML. With no root and no item it only builds the
   * child views and leaves the data to setFloatViewItemData.
   */
  public FloatView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context, null, null);
  }

  /**
   * Rebinds a view that is already built, so initView must have run and floatImage and the labels
   * must exist. Unlike initView, it hides the countdown and cancels its timer when no countdown
   * applies, so a reused view does not keep an old timer running.
   */
  public final void setFloatViewItemData(GameLobbyFloatingItems item) {
    Glide.with(getContext()).load(item.getMainPicUrl()).into(this.floatImage);
    // Below 100, the small badge follows the same negative, zero and 1 to 9 rules as initView, and
    // this branch leaves tvLongCount as it was.
    if (item.getCornerNum() < 100) {
      if (item.getCornerNum() < 0) {
        TextView textView = this.tvEventCount;
        textView.setVisibility(8);
      }
      if (item.getCornerNum() == 0) {
        TextView textView2 = this.tvEventCount;
        textView2.setVisibility(0);
        TextView textView3 = this.tvEventCount;
        textView3.setText("");
      }
      if (1 <= item.getCornerNum() && item.getCornerNum() <= 9) {
        TextView textView4 = this.tvEventCount;
        textView4.setVisibility(0);
        TextView textView5 = this.tvEventCount;
        textView5.setText(String.valueOf(item.getCornerNum()));
      }
    } else if (item.getDisplayType() == 2 && item.getCornerNum() == 500) {
      long currentTimeMillis = System.currentTimeMillis() - item
        .getCountDownTimestamp();
      if (-3000 <= currentTimeMillis && currentTimeMillis <= 3000) {
        TextView textView6 = this.tvLongCount;
        textView6.setVisibility(0);
        TextView textView7 = this.tvLongCount;
        textView7.setText(String.valueOf(item.getCornerNum()));
      } else {
        TextView textView8 = this.tvLongCount;
        textView8.setVisibility(8);
      }
    }
    if (item.getCountDownTimestamp() > 0 && item.getDisplayType() == 1) {
      TextView textView9 = this.tvLotteryTime;
      textView9.setVisibility(0);
      long countDownTimestamp = item.getCountDownTimestamp() - System
        .currentTimeMillis();
      if (countDownTimestamp > 1000) {
      SparseArray<CountDownTimer> sparseArray = this.countDownTimers;
      CountDownTimer countDownTimer = null;
      if (sparseArray != null) {
        countDownTimer = sparseArray.get(this.tvLotteryTime.hashCode());
      }
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      TextView textView10 = this.tvLotteryTime;
      CountDownTimer start = new CountdownTimerView(textView10,
        countDownTimestamp).start();
      SparseArray<CountDownTimer> sparseArray2 = this.countDownTimers;
      if (sparseArray2 != null) {
        sparseArray2.put(this.tvLotteryTime.hashCode(),
          start);
      }
      }
    } else {
      // No countdown applies, so any timer from an earlier bind is stopped before the label is
      // hidden.
      CountDownTimer oldTimer = this.countDownTimers.get(this.tvLotteryTime.hashCode());
      if (oldTimer != null) {
        oldTimer.cancel();
      }
      this.tvLotteryTime.setVisibility(8);
    }
    // Replaces the listener on each bind so a click opens the newest item.
    setOnClickListener(new FloatViewClickListener(this, item, 0));
  }
}
