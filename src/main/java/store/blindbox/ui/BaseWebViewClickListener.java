/*
 * Routes clicks to one of five static BaseWebViewActivity handlers, chosen by the action code
 * fixed at construction, passing along the activity and the clicked view, so one listener class
 * serves several buttons.
 */
package store.blindbox.ui;

import android.view.View;

public final class BaseWebViewClickListener implements View.OnClickListener {
    public final int action;
    public final BaseWebViewActivity activity;

    public BaseWebViewClickListener(BaseWebViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BaseWebViewActivity.onBackButtonClicked(activity, view);
                break;
            case 1:
                BaseWebViewActivity.loadDepositRecordPage(activity, view);
                break;
            case 2:
                BaseWebViewActivity.openBonusLeaderboardInbox(activity, view);
                break;
            case 3:
                BaseWebViewActivity.openBonusLeaderboardMessages(activity, view);
                break;
            // Any action outside 0 to 3, negative values included, opens the QA messages.
            default:
                BaseWebViewActivity.openQaMessages(activity, view);
                break;
        }
    }
}
