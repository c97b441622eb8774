// Stand-in for NewbieGuide (com.app.hubert.guide, a guide-overlay library not served here): the entry point
// that starts a guide builder for an activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
