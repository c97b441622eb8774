/*
 * Wraps a remote IBinder as a RestrictionsCallback whose asBinder returns that same binder.
 */
package obtator;

import android.os.IBinder;

public class BinderProxy implements RestrictionsCallback {

    public IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

}
