package store.blindbox.util.preLoadView;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.reflect.KClass;

import store.blindbox.util.TopActivityManager;

/**
 * Shows the view of {@link #preLoadingViewClass()} for its intent: the one built ahead, or a new
 * one, and passes its pause and destroy on to it. It is the current activity of
 * TopActivityManager from its creation on.
 */
public abstract class AbsPreLoadingActivity extends AppCompatActivity {
    private AbsPreLoadingView preLoadingView;

    public abstract KClass<? extends AbsPreLoadingView> preLoadingViewClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views build their web view on the current activity.
        TopActivityManager.getInstance().setCurrentActivity(this);
        preLoadingView = AbsPreLoadingViewKt.getOrCreate(preLoadingViewClass(), getIntent(), this);
        setContentView(preLoadingView);
    }

    @Override
    protected void onPause() {
        preLoadingView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        preLoadingView.onDestroy();
        super.onDestroy();
    }
}
