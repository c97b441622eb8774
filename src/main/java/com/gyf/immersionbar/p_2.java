/*
 * Singleton holding o_2 and q_2 fragments in maps keyed by FragmentManager or by String. A
 * message's what selects the map and its obj names the key to remove.
 */
package com.gyf.immersionbar;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class p_2 implements Handler.Callback {
    public final String a = h_2.class.getName() + ".";
    public final Map<FragmentManager, o_2> c = new HashMap<>();
    public final Map<androidx.fragment.app.FragmentManager, q_2> d = new HashMap<>();
    public final Map<String, o_2> e = new HashMap<>();
    public final Map<String, q_2> f = new HashMap<>();
    /**
     * Bound to the main looper with this as callback, so every removal runs on the main thread.
     */
    public final Handler b = new Handler(Looper.getMainLooper(), this);

    public static class b_2 {
        /**
         * Holder class: the single p_2 is created on first access to b_2.a, and the private
         * constructor prevents any other instance.
         */
        public static final p_2 a = new p_2();
    }

    private p_2() {
    }

    // Drops the pending entry named by the message.
    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            case 1:
                this.c.remove((FragmentManager) message.obj);
                return true;
            case 2:
                this.d.remove((androidx.fragment.app.FragmentManager) message.obj);
                return true;
            case 3:
                this.e.remove((String) message.obj);
                return true;
            case 4:
                this.f.remove((String) message.obj);
                return true;
            default:
                // Unknown codes return false so that the Handler's own handleMessage may take
                // them.
                return false;
        }
    }
}
