package listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import store.blindbox.ui.box.OpenAwardActivity;
import store.blindbox.ui.respo.WareHouseActivity;

/**
 * The award screen's launch button: opens the warehouse, where the prizes just won now are, through
 * the award screen's result launcher, so the award screen hears when the user comes back.
 */
public final class LaunchClickListener implements View.OnClickListener {

    private final ActivityResultLauncher<Intent> launcher;

    private final OpenAwardActivity activity;

    public LaunchClickListener(ActivityResultLauncher<Intent> launcher, OpenAwardActivity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        launcher.launch(new Intent(activity, WareHouseActivity.class));
    }
}
