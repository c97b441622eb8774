/*
 * Binder stub for the unused-app-restrictions backport service. It attaches itself under the
 * service descriptor and answers interface queries with that descriptor. For transaction code 1 it
 * reads a callback binder, turns it into a RestrictionsCallback and passes it, wrapped, to the
 * enclosing service object. Every other code goes to the default Binder handling.
 */
package obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.n_2;
import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class ObtaTorStub extends Binder implements IInterface {

    public ObtaTorStub() {
        // Attaching this object under the descriptor lets queryLocalInterface in the same process
        // return it directly instead of a proxy.
        attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        RestrictionsCallback callback;
        if (code != 1) {
            // IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                return super.onTransact(code, parcel, reply, flags);
            }
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }
        // Throws SecurityException when the parcel header carries a different descriptor, so only
        // callers of this interface reach the handling below.
        parcel.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        IBinder strongBinder = parcel.readStrongBinder();
        if (strongBinder == null) {
            callback = null;
        } else {
            // An in-process callback of the right type is used as is. A remote binder, or a local
            // object of another type, is wrapped in BinderProxy.
            IInterface localInterface = strongBinder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            if (localInterface == null || !(localInterface instanceof RestrictionsCallback)) {
                BinderProxy proxy = new BinderProxy(strongBinder);
                callback = proxy;
            } else {
                callback = (RestrictionsCallback) localInterface;
            }
        }
        // The cast requires the concrete subclass to be that service's inner class; any other
        // subclass fails here with ClassCastException.
        UnusedAppRestrictionsBackportService$a stub = (UnusedAppRestrictionsBackportService$a) this;
        // A null binder gives no callback, and the call still returns true without calling the
        // service.
        if (callback != null) {
            n_2 backportCallback = new n_2(callback);
            stub.this$0.a(backportCallback);
        }
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
    
}
