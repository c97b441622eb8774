/*
 * Shows a pushed message as a transparent popup at the top of the screen and closes it by itself.
 * A message with what 2 that carries a PushContentObj fills the title, content and time views and
 * queues a what 4 message ten seconds later, which dismisses the popup. The close button can
 * dismiss it sooner. The constructor sets the view fields, and the handler depends on them.
 */
package store.blindbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.R;

import razerdp.basepopup.BasePopupWindow;

import store.blindbox.data.PushContentObj;
import store.blindbox.util.DateUtil;

import app.ui.DismissClickListener;

public class MarqueeDialogPopup extends BasePopupWindow {

    public FrameLayout contentContainer;
    public ImageView closeButton;
    public TextView contentView;
    public TextView timeView;
    public TextView titleView;



    /**
     * Bound to the looper of the thread that creates the popup, so its messages run on that thread
     * and can update the views.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                        String str = ((PushContentObj)msg.obj).getTitle();
                        PushContentObj obj = (PushContentObj)msg.obj;
                        contentContainer.setVisibility(View.VISIBLE);
                        // The title and content are parsed as HTML, so markup in the push text
                        // appears as styled text.
                        titleView.setText(Html.fromHtml(str));
                        contentView.setText(Html.fromHtml(obj.getContent()));
                        closeButton.setOnClickListener(new DismissClickListener(MarqueeDialogPopup.this));
                        try {
                            // The timestamp is a numeric string. If parsing or formatting throws,
                            // the error is only printed and the time label keeps its previous
                            // text.
                            String date = DateUtil.getDateToString(Long.parseLong(obj.getTimestamp()));
                            timeView.setText(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each what 2 message queues its own dismiss message, so a second message
                        // shown within ten seconds is still closed by the first message's timer.
                        Message message = Message.obtain();
                        message.what = 4;
                        handler.sendMessageDelayed(message, 10000);
                }
                break;
                case 4:
                    dismiss();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };




    public MarqueeDialogPopup(Context context) {
        super(context);
        View views = createPopupById(store.blindbox.R.layout.marquee_dialog_popup);

        setContentView(views);


        // The background is transparent, and touches outside the popup do not close it but pass
        // through to what lies beneath.
        setBackgroundColor(0);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
        setPopupGravity(Gravity.TOP);

        ImageView diaLogLayout = (ImageView) views.findViewById(store.blindbox.R.id.marquee_image);
        closeButton = (ImageView) views.findViewById(store.blindbox.R.id.marquee_close);
        // Only this id comes from the imported R class; the other ids are qualified with
        // store.blindbox.R.
        titleView = (TextView) views.findViewById(R.id.title);
        timeView = (TextView) views.findViewById(store.blindbox.R.id.marquee_time);
        contentView = (TextView) views.findViewById(store.blindbox.R.id.content);
        contentContainer = (FrameLayout) views.findViewById(store.blindbox.R.id.marquee_container);



    }

}
