package store.blindbox.util.preLoadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen's content built as a view, so it can be built (and its page loaded) before its
 * AbsPreLoadingActivity starts. Views built ahead by {@link #preLoad} wait in a cache keyed by the
 * launching intent's URI until {@link #getCache} takes them.
 */
public abstract class AbsPreLoadingView extends FrameLayout {
    private static final Map<String, AbsPreLoadingView> CACHE = new HashMap<>();

    private Intent intent;

    public AbsPreLoadingView(Context context) {
        super(context);
    }

    private static String key(Intent intent) {
        return String.valueOf(intent.getData() != null ? intent.getData() : intent.getComponent());
    }

    /** Takes the view built ahead for this intent out of the cache; null when there is none. */
    public static AbsPreLoadingView getCache(Intent intent) {
        synchronized (CACHE) {
            return CACHE.remove(key(intent));
        }
    }

    /** Builds the view for the intent now and keeps it until its activity takes it. */
    public static void preLoad(Context context, Intent intent, Class<? extends AbsPreLoadingView> viewClass) throws ReflectiveOperationException {
        AbsPreLoadingView view = viewClass.getConstructor(Context.class).newInstance(context);
        view.attach(intent);
        synchronized (CACHE) {
            CACHE.put(key(intent), view);
        }
    }

    /** Inflates {@link #resId()} into this view and runs {@link #onCreate} for the intent. */
    public void attach(Intent intent) {
        this.intent = intent;
        LayoutInflater.from(getContext()).inflate(resId(), this, true);
        onCreate(null);
    }

    public Intent getIntent() {
        return intent;
    }

    /** The layout that makes up the view. */
    public abstract int resId();

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
