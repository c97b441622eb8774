// Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup 3.x): an android.widget.PopupWindow holding
// the content view, shown over the activity's window at the popup gravity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private int popupGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public Context getContext() {
        return context;
    }

    /** Inflates the layout with a throwaway parent so its root keeps its layout params. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void setContentView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            popupWindow.setWidth(params.width);
            popupWindow.setHeight(params.height);
        }
        popupWindow.setContentView(view);
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public BasePopupWindow setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** A touch outside the popup dismisses it. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        popupWindow.setOutsideTouchable(outSideDismiss);
        return this;
    }

    /** Touches outside the popup reach the window beneath, which a focusable popup would block. */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        popupWindow.setFocusable(!outSideTouchable);
        return this;
    }

    /** An untouchable popup lets every touch through; a showing popup is updated at once. */
    public BasePopupWindow setTouchable(boolean touchable) {
        popupWindow.setTouchable(touchable);
        if (popupWindow.isShowing()) {
            popupWindow.update();
        }
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.popupGravity = gravity;
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup over the whole window of the activity this popup was made with. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || popupWindow.getContentView() == null) {
            return;
        }
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), popupGravity, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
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
