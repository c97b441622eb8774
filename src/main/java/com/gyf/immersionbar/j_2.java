/*
 * Holds one h_2 built for an Activity, a framework or androidx Fragment, or a DialogFragment, and
 * drives it from the lifecycle callbacks that o_2 and q_2 forward. a runs on configuration change,
 * c on resume, and b on view teardown. Once b clears e, or when the constructor got any other
 * type, every method returns without acting.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

public class j_2 implements Runnable {
    public h_2 e;

    public j_2(Object object) {
        if (object instanceof Activity) {
            if (this.e == null) {
                this.e = new h_2((Activity) object);
            }
        } else if (object instanceof Fragment) {
            if (this.e == null) {
                // DialogFragment is tested before Fragment because it is a subclass, so its own
                // h_2 constructor is chosen; the framework branch below does the same.
                if (object instanceof androidx.fragment.app.DialogFragment) {
                    this.e = new h_2((androidx.fragment.app.DialogFragment) object);
                } else {
                    this.e = new h_2((Fragment) object);
                }
            }
        } else if (object instanceof android.app.Fragment && this.e == null) {
            if (object instanceof DialogFragment) {
                this.e = new h_2((DialogFragment) object);
            } else {
                this.e = new h_2((android.app.Fragment) object);
            }
        }
    }

    public void a(Configuration configuration) {
        h_2 immersionHelper = this.e;
        if (immersionHelper != null) {
            immersionHelper.m();
            // On EMUI 3.x, f replaces e when w is set, m is clear and p.p is set; otherwise e is
            // called as on other systems.
            if (!OSUtils.isEMUI3_x()) {
                this.e.e();
            } else {
                h_2 checkedHelper = this.e;
                if (checkedHelper.w && !checkedHelper.m && checkedHelper.p.p) {
                    checkedHelper.f();
                } else {
                    checkedHelper.e();
                }
            }
            h_2 currentHelper = this.e;
            if (currentHelper != null && currentHelper.w) {
                currentHelper.p.getClass();
            }
        }
    }

    public void b() {
        h_2 immersionHelper = this.e;
        if (immersionHelper != null) {
            // Cleanup runs only when the helper's e holds an Activity.
            if (immersionHelper.e != null) {
                e_2 globalLayoutListener = immersionHelper.u;
                if (globalLayoutListener != null) {
                    // The flag f records registration, so the listener is removed from the view
                    // tree observer at most once and then dropped from u.
                    if (globalLayoutListener.f) {
                        globalLayoutListener.e.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                        globalLayoutListener.f = false;
                    }
                    immersionHelper.u = null;
                }
                int observerValue = d_2.d;
                d_2 observer = d_2.b_2.a;
                Objects.requireNonNull(observer);
                ArrayList<i_2> listeners = observer.a;
                if (listeners != null) {
                    // The helper is taken out of the d_2 singleton's list so that list keeps no
                    // reference to a torn-down helper.
                    listeners.remove(immersionHelper);
                }
                int registryValue = k_2.b;
                k_2 registry = k_2.b_2.a;
                Objects.requireNonNull(immersionHelper.p);
                Objects.requireNonNull(registry);
            }
            if (immersionHelper.o) {
                h_2 parentHelper = immersionHelper.l;
                if (parentHelper != null) {
                    parentHelper.p.getClass();
                }
            }
            // Clearing w and e ends this delegate, so later calls find e null and return.
            immersionHelper.w = false;
            this.e = null;
        }
    }

    public void c() {
        h_2 immersionHelper = this.e;
        if (immersionHelper != null) {
            immersionHelper.m();
            h_2 checkedHelper = this.e;
            // Acts only when m is clear, w is set and p exists; on EMUI 3.x with p.q set, it calls
            // f.
            if (!checkedHelper.m && checkedHelper.w && checkedHelper.p != null) {
                if (OSUtils.isEMUI3_x() && this.e.p.q) {
                    this.e.f();
                } else {
                    this.e.p.getClass();
                }
            }
        }
    }

    @Override
    public void run() {
        h_2 immersionHelper = this.e;
        if (immersionHelper != null) {
            Activity activity = immersionHelper.e;
            // a_2 is skipped when the helper's e is null.
            if (activity != null) {
                new a_2(activity);
            }
        }
    }
}
