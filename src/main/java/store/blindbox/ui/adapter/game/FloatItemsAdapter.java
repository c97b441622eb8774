/*
 * Binds floating items into a list: each row loads a main image, shows a badge or count derived
 * from the item's corner number, and may run a countdown on its lottery-time text. Running timers
 * are kept in a map keyed by the text view's hash code, so convert cancels a view's previous timer
 * before starting a new one, and cancelTimers stops all of them. Views are looked up once per
 * holder in onItemViewHolderCreated, which stores the binding that convert later reads.
 */
package store.blindbox.ui.adapter.game;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.hjq.shape.view.ShapeTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import databinding.FloatItemsBinding;

import androidx.viewbinding.ViewBindings;

import store.blindbox.R;
import store.blindbox.net.response.GameLobbyFloatingItems;
import store.blindbox.widget.BindingViewHolder;

/**
 * 游戏大厅浮动图标适配器
 */
public final class FloatItemsAdapter
        extends BaseQuickAdapter<GameLobbyFloatingItems, BindingViewHolder<FloatItemsBinding>> {
  /**
   * One timer per lottery-time view, keyed by that view's hashCode, so a recycled holder finds and
   * replaces its own timer.
   */
  private final SparseArray<CountDownTimer> countDownMap = new SparseArray();

  public FloatItemsAdapter() {
    super(R.layout.float_items, null);
  }

  private final CountDownTimer countDown(long diff, final TextView view) {
    // Ticks every 1000 ms for diff milliseconds, writing the remaining time on each tick and
    // hiding the view when time runs out; the timer is already started when returned.
    CountDownTimer timer = new CountDownTimer(diff, 1000){
      @Override
      public void onFinish() {
        view.setVisibility(View.GONE);
      }


      @Override
      public void onTick(long l) {
        // Example: l of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as
        // 01:01:01, since the day count is never written.
        long day = l / (1000 * 24 * 60 * 60); //单位天
        long hour = (l - (day * (1000 * 24 * 60 * 60))) / (1000 * 60 * 60); //单位时
        long minute = (l - (day * (1000 * 24 * 60 * 60)) - (hour * (1000 * 60 * 60))) / (1000 * 60); //单位分
        long second = (l - (day * (1000 * 24 * 60 * 60)) - (hour * (1000 * 60 * 60)) - (minute * (1000 * 60))) / 1000;//单位秒
        // Values under 10 become zero-padded strings and others stay Long, hence Object; both
        // print as digits when joined.
        Object hourText = (hour < 10) ? "0" +hour: hour;
        Object minuteText = (minute < 10) ? "0" +minute : minute;
        Object secondText = (second < 10) ? "0" +second : second;

        view.setText(    hourText + ":" + minuteText + ":" + secondText);
      }
    }.start();
    // Throws only if timer is null; the long string is just the message text.
    Intrinsics.checkNotNullExpressionValue(timer,"diff: Long, view: TextView): CountDownTimer {\n" +
            "    return object : CountDownTimer(diff, 1000) {\n" +
            "      override fun onFinish() {\n" +
            "        view.visibility = View.GONE\n" +
            "      }\n" +
            "\n" +
            "      override fun onTick(l: Long) {\n" +
            "        val day = l / (1000 * 24 * 60 * 60) //单位天\n" +
            "        val hour = (l - day * (1000 * 24 * 60 * 60)) / (1000 * 60 * 60) //单位时\n" +
            "        val minute =\n" +
            "          (l - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60)) / (1000 * 60) //单位分\n" +
            "        val second =\n" +
            "          (l - day * (1000 * 24 * 60 * 60) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000//单位秒\n" +
            "        val hourText = if (hour < 10) \"0\".plus(hour) else hour\n" +
            "        val minuteText = if (minute < 10) \"0\".plus(minute) else minute\n" +
            "        val secondText = if (second < 10) \"0\".plus(second) else second\n" +
            "        view.text = \"${hourText}:${minuteText}:${secondText}\"\n" +
            "      }\n" +
            "    }.start()");
    return timer;
  }

  @Override
  public void convert(BindingViewHolder<FloatItemsBinding> holder,
                      GameLobbyFloatingItems item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    FloatItemsBinding binding = holder.getBinding();
    Glide.with(getContext()).load(item.getMainPicUrl()).into(binding.mainImage);
    // Below 100, a value of 0 shows the zero badge, 1 to 99 shows the number in the corner badge,
    // and negative numbers fall to the inner else and hide every badge.
    if (item.getCornerNum() < 100) {
      binding.cornerCount.setText((CharSequence)"");
      binding.cornerCount.setVisibility(8);
      switch(item.getCornerNum()) {
        case 0:
          binding.zeroBadge.setVisibility(0);
          binding.cornerBadge.setVisibility(8);
          break;
        default:
          boolean inRange = false;
          if (1 <= item.getCornerNum() && 100 >= item.getCornerNum()) {
            inRange = true;
          }

          if (inRange) {
            binding.cornerBadge.setVisibility(0);
            binding.cornerBadge.setText(String.valueOf(item.getCornerNum()));
            binding.zeroBadge.setVisibility(8);
          } else {
            binding.cornerBadge.setText((CharSequence)"");
            binding.cornerBadge.setVisibility(8);
            binding.zeroBadge.setVisibility(8);
            binding.cornerCount.setText((CharSequence)"");
            binding.cornerCount.setVisibility(8);
          }
      }
    } else {
      // From 100 up, both small badges are hidden and the large count shows only for display type
      // 2 once the countdown time has passed; for example 150 with a past timestamp shows 150.
      binding.cornerBadge.setText((CharSequence)"");
      binding.cornerBadge.setVisibility(8);
      binding.zeroBadge.setVisibility(8);
      if (item.getDisplayType() == 2 && item.getCornerNum() >= 100) {
        if (System.currentTimeMillis() >= item.getCountDownTimestamp()) {
          binding.cornerCount.setVisibility(0);
          binding.cornerCount.setText(String.valueOf(item.getCornerNum()));
        } else {
          binding.cornerCount.setVisibility(8);
        }
      } else {
        binding.cornerBadge.setText((CharSequence)"");
        binding.cornerBadge.setVisibility(8);
        binding.cornerCount.setText((CharSequence)"");
        binding.cornerCount.setVisibility(8);
      }
    }

    // A countdown runs only for a positive timestamp and display type 1; all other cases hide the
    // lottery-time text.
    if (item.getCountDownTimestamp() > 0L) {
      if (item.getDisplayType() == 1) {
        binding.lotteryTime.setVisibility(0);
        long diff = item.getCountDownTimestamp() - System.currentTimeMillis();
        // With one second or less remaining, the method returns after making the text visible and
        // starts no timer.
        if (diff <= 1000L) {
          return;
        }

        CountDownTimer timer_old = null;
        if (countDownMap != null) {
          timer_old = countDownMap.get(binding.lotteryTime.hashCode());
        }

        // Cancelling first keeps two timers from writing into the same view after the holder is
        // rebound.
        if (timer_old != null) {
          timer_old.cancel();
        }

        TextView lotteryTime = binding.lotteryTime;
        Intrinsics.checkNotNullExpressionValue(lotteryTime, "tvLotteryTime");
        CountDownTimer newTimer = countDown(diff, lotteryTime);
        if (countDownMap != null) {
          countDownMap.put(binding.lotteryTime.hashCode(), newTimer);
        }
      } else {
        binding.lotteryTime.setVisibility(8);
      }
    } else {
      binding.lotteryTime.setVisibility(8);
    }

  }

  @Override
  public void onItemViewHolderCreated(BindingViewHolder<FloatItemsBinding> viewHolder, int viewType) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // missingId is advanced before each lookup, so when a child is absent the thrown
    // NullPointerException names the first id not found; the root FrameLayout is passed twice to
    // the binding.
    View view = viewHolder.itemView;
    int missingId = R.id.float_img;
    ImageView mainImage = (ImageView) ViewBindings.findChildViewById(view, R.id.float_img);
    if (mainImage != null) {
      FrameLayout rootLayout = (FrameLayout) view;
      missingId = R.id.float_zero_badge;
      ShapeTextView zeroBadge = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.float_zero_badge);
      if (zeroBadge != null) {
        missingId = R.id.float_corner_badge;
        ShapeTextView cornerBadge = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.float_corner_badge);
        if (cornerBadge != null) {
          missingId = R.id.float_corner_count;
          ShapeTextView cornerCount = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.float_corner_count);
          if (cornerCount != null) {
            missingId = R.id.float_lottery_time;
            ShapeTextView lotteryTime = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.float_lottery_time);
            if (lotteryTime != null) {
              viewHolder.setBinding(new FloatItemsBinding(rootLayout, mainImage, rootLayout, zeroBadge, cornerBadge,
                      cornerCount, lotteryTime));
              return;
            }
          }
        }
      }
    }

    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void cancelTimers() {
    if (countDownMap == null) {
      return;
    }

    int i = 0;
    // Each stored timer is cancelled, but entries stay in the map, so a later bind of the same
    // view still finds and cancels its old timer.
    for(int size = countDownMap.size();size>i;i++){
      CountDownTimer timer = this.countDownMap.get(this.countDownMap.keyAt(i));
      if (timer != null) {
        timer.cancel();
      }
    }
  }
}
