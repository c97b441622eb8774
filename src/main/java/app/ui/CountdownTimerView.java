/*
 * CountDownTimer that ticks once a second and writes the remaining time into a TextView as
 * zero-padded hours:minutes:seconds, then hides the view when the countdown ends.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownTimerView extends CountDownTimer {
    public final TextView textView;

    public CountdownTimerView(TextView textView, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        this.textView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long dayMillis = (long) 86400000;
        long hourMillis = (long) 3600000;
        long minuteMillis = (long) 60000;
        // whole days are dropped; only the time within the current day is shown
        long hours = ((millisUntilFinished - ((millisUntilFinished / dayMillis) * dayMillis)) / hourMillis);
        // Example: 90061500 ms is 1 day, 1 h, 1 min and 1.5 s; the day is dropped, leaving hours
        // 1, minutes 1 and seconds 1, which display as 01:01:01.
        long minutes = ((millisUntilFinished - ((millisUntilFinished / dayMillis) * dayMillis) - (hourMillis * hours)) / minuteMillis);
        long seconds = ((millisUntilFinished - ((millisUntilFinished / dayMillis) * dayMillis) - (hours * hourMillis)) - (minuteMillis * minutes)) / 1000;
        // Values below 10 get one leading zero. Hours stays under 24 because whole days were
        // removed above.
        Object hourText = hours;
        if (hours < 10) {
            hourText = Intrinsics.stringPlus("0", Long.valueOf(hours));
        }
        Object minuteText = minutes;
        if (minutes < 10) {
            minuteText = Intrinsics.stringPlus("0", Long.valueOf(minutes));
        }
        Object secondText = seconds;
        if (seconds < 10) {
            secondText = Intrinsics.stringPlus("0", Long.valueOf(seconds));
        }
        this.textView.setText(hourText + ":" + minuteText + ":" + secondText);
    }
}
