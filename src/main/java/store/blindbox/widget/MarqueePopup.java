/*
 * Shows one scrolling line at the top of the screen that takes no touch input. setContent only
 * logs its argument. The line it adds comes from polling the shared queue in TopActivityManager,
 * and the popup is shown only when that queue had an entry. The marquee view gets a
 * MarqueeCallback that holds this popup.
 */
package store.blindbox.widget;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

import store.blindbox.R;
import store.blindbox.util.TopActivityManager;
import store.blindbox.widget.Marquee.MarqueeTextView;

import app.ui.MarqueeCallback;

public class MarqueePopup extends BasePopupWindow {


    public MarqueeTextView marqueeView;


    public MarqueePopup(Context context) {
        super(context);
        View views = createPopupById(R.layout.marquee_popup);


        setContentView(views);



        setBackgroundColor(0);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
        // Make the popup window neither touchable nor focusable, also while it is showing
        setTouchable(false);
        setPopupGravity(Gravity.TOP);

        marqueeView = (MarqueeTextView) views.findViewById(R.id.marquee_view);
        marqueeView.callback = new MarqueeCallback(this);

    }

    public void setContent(String content) {
        Log.d("---MarqueePopup","setContent: 新增了一条信息:"+content+"---"+TopActivityManager.getInstance().concurrentLinkedQueue.size());

        // An empty queue leaves the popup as it is, and each call moves at most one queued string
        // into the marquee.
        if (TopActivityManager.getInstance().concurrentLinkedQueue.size() > 0) {
            marqueeView.addDisplayString(TopActivityManager.getInstance().pollMarquee());
            Log.d("---MarqueePopup","addDisplayString: "+TopActivityManager.getInstance().concurrentLinkedQueue.size());
            showPopupWindow();

        }



    }

}
