/*
 * Framework Fragment that forwards its lifecycle to the j_2 in e: configuration changes go to a,
 * resume to c, and view destruction to b. p_2 keeps these in maps keyed by framework
 * FragmentManager or by String.
 */
package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

public final class o_2 extends Fragment {
    public j_2 e;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // e starts null, and while it is null every callback here does nothing.
        j_2 immersionDelegate = this.e;
        if (immersionDelegate != null) {
            getResources().getConfiguration();
            h_2 immersionHelper = immersionDelegate.e;
            if (immersionHelper != null && immersionHelper.w) {
                immersionHelper.p.getClass();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        j_2 immersionDelegate = this.e;
        if (immersionDelegate != null) {
            immersionDelegate.a(newConfig);
        }
    }

    @Override
    public void onDestroyView() {
        // b runs before e is cleared so that the delegate releases its helper; later callbacks
        // then find e null and skip.
        super.onDestroyView();
        j_2 immersionDelegate = this.e;
        if (immersionDelegate != null) {
            immersionDelegate.b();
            this.e = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        j_2 immersionDelegate = this.e;
        if (immersionDelegate != null) {
            immersionDelegate.c();
        }
    }
}
