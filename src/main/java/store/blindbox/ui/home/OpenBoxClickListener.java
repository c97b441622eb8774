/*
 * Routes clicks from OpenBoxAnim's views to its static handlers and passes the clicked view along.
 * Values 0 to 2 each pick one handler, and any other value reaches onBoxViewClick.
 */
package store.blindbox.ui.home;

import android.view.View;

public final class OpenBoxClickListener implements View.OnClickListener {

    // Selects which OpenBoxAnim click handler this listener forwards to
    public final int op;

    public final OpenBoxAnim openBoxAnim;

    public OpenBoxClickListener(OpenBoxAnim openBoxAnim, int i) {
        op = i;
        this.openBoxAnim = openBoxAnim;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view is forwarded unchanged, so a handler can tell which view fired.
        switch (op) {
            case 0: {
                OpenBoxAnim.onUnboxClick$lambda9(openBoxAnim, view);
                return;
            }
            case 1: {
                OpenBoxAnim.onStart$lambda2$lambda1(openBoxAnim, view);
                return;
            }
            case 2: {
                OpenBoxAnim.onStart$lambda0(openBoxAnim, view);
                return;
            }
            default: {
                OpenBoxAnim.onBoxViewClick(openBoxAnim, view);
                return;
            }
        }
    }
}
