// Stand-in for NewbieGuide's layout listener (com.app.hubert.guide, not served here): told when a page's
// layout is inflated, with the controller that shows it.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
