/*
 * Forwards a completed Google Play services Task to one of two SettingsActivity logout handlers,
 * chosen by the mode given at construction.
 */
package store.blindbox.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingsCompleteListener implements OnCompleteListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsCompleteListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                SettingsActivity.logoutToLogin(activity, task);
                break;
            // Every mode except 0 logs out and restarts.
            default:
                SettingsActivity.logoutAndRestart(activity, task);
                break;
        }
    }
}
