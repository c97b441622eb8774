// Stand-in for com.facebook.internal.WebDialog (Facebook Android SDK, not rebuilt here): a plain Dialog;
// the app only cancels it.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }
}
