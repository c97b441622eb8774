/*
 * A single shared, stateless checkbox listener that stores the inverse of the checked state under
 * "showPayDialog" in the default MMKV store. Checking the box stores false and also records a
 * tracking event, while unchecking stores true.
 */
package app.ui;

import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;

import store.blindbox.App;

public final class PayDialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final PayDialogCheckListener instance = new PayDialogCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            App.Companion.trackEventDefault(App.Companion, "box_click_confirm_not_again", null, 2);
            MMKV.defaultMMKV().encode("showPayDialog", false);
        } else {
            MMKV.defaultMMKV().encode("showPayDialog", true);
        }
    }
}
