/*
 * Routes clicks to MallNav's static button handlers, passing the view binding instead of an
 * activity. Actions 0 and 1 pick the first and second handler, and any other value picks the
 * third.
 */
package store.blindbox.ui.nav;

import android.view.View;

import binding.MallNavBinding;

public final class MallNavClickListener implements View.OnClickListener {
    public final int action;
    public final MallNavBinding binding;

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0 -> MallNav.onFirstButtonClick(this.binding, it);
            case 1 -> MallNav.onSecondButtonClick(this.binding, it);
            default -> MallNav.onThirdButtonClick(this.binding, it);
        }
    }

    public MallNavClickListener(MallNavBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }
}
