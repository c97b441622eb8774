/*
 * Click listener for guide overlays on HomeGameNav. It holds the guide Controller rather than the
 * activity, and passes it to the first confirm handler for action 0 or the second for any other
 * value.
 */
package store.blindbox.ui.nav;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public final class HomeGuideClickListener implements View.OnClickListener {
    public final int action;
    public final Controller guide;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> HomeGameNav.onGuideConfirmFirst(this.guide, view);
            default -> HomeGameNav.onGuideConfirmSecond(this.guide, view);
        }
    }

    public HomeGuideClickListener(Controller guide, int action) {
        this.action = action;
        this.guide = guide;
    }
}
