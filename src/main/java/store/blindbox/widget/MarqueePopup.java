package store.blindbox.widget;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Objects;

import popup.PopupInitTask;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.c_2;

import store.blindbox.util.TopActivityManager;
import store.blindbox.widget.Marquee.MarqueeTextView;

import app.ui.MarqueeCallback;

/**
 * Top-gravity popup hosting a scrolling marquee, fed from TopActivityManager's shared queue.
 */
public class MarqueePopup extends BasePopupWindow {


    public MarqueeTextView marqueeView;


    public MarqueePopup(Context context) {
        super(context);
        View views = c(2131558546);


        p = new PopupInitTask(this, views);
        if (this.h != null) {
            p.run();
        }



        p(0);
        r(false);
        s(true);
        g.q(134217728, false);
        // The flags are ORed into the live window parameters. They must then be pushed through
        // updateViewLayout, because editing the parameters alone does not change a window that is
        // already attached.
        if (g()) {
            // Make the shown popup window neither touchable nor focusable
            razerdp.basepopup.b_2 controller = this.k;
            int[] flags = {16, 8};
            razerdp.basepopup.b_2.a_2 holder = controller.a;
            if (holder != null) {
                c_2 host = holder.b;
                if (host != null && host.e != null) {
                    ViewGroup rootView = host.f;
                    if (rootView != null) {
                        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                        if (layoutParams instanceof WindowManager.LayoutParams) {
                            for (int flag : flags) {
                                WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                                params.flags = flag | params.flags;
                            }
                        }
                        host.e.updateViewLayout(rootView, layoutParams);
                    }
                }
            }
        }
        g.x = Gravity.TOP;

        marqueeView = (MarqueeTextView) views.findViewById(2131362339);
        marqueeView.callback = new MarqueeCallback(this);

    }

    /**
     * The content argument is only logged. The text shown is the next entry polled from the shared
     * queue. Each call consumes at most one entry and does nothing when the queue is empty.
     */
    public void setContent(String content) {
        Log.d("---MarqueePopup","setContent: 新增了一条信息:"+content+"---"+TopActivityManager.getInstance().concurrentLinkedQueue.size());

        if (TopActivityManager.getInstance().concurrentLinkedQueue.size() > 0) {
            marqueeView.addDisplayString(TopActivityManager.getInstance().pollMarquee());
            Log.d("---MarqueePopup","addDisplayString: "+TopActivityManager.getInstance().concurrentLinkedQueue.size());
            Objects.requireNonNull(g);
            g.q(512,false);
            u(null,false);

        }



    }

}
