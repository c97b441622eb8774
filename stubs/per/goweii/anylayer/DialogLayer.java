// Stand-in for per.goweii.anylayer.DialogLayer (AnyLayer 3.x): the content layout laid at a gravity in a
// dimmed full-screen frame over the activity's window; a touch on the frame or the back key may dismiss it.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DialogLayer extends Layer {
    private final Context context;
    private int contentLayoutId;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    @Override
    public DialogLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    protected ViewGroup onGetParent() {
        Activity activity = findActivity(context);
        return activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * The frame and its content appear and vanish at once in this stub, while AnyLayer's
     * DialogLayer animates them in and out by default.
     */
    @Override
    protected View onCreateChild(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(Color.argb(153, 0, 0, 0));
        frame.setClickable(true);
        frame.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        frame.setFocusableInTouchMode(true);
        frame.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        View content = LayoutInflater.from(parent.getContext()).inflate(contentLayoutId, frame, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        // A tap on the content itself must not reach the frame's dismiss.
        content.setClickable(true);
        frame.addView(content, params);
        frame.requestFocus();
        return frame;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
