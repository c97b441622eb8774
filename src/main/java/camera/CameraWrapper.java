/*
 * Adapts the platform CameraManager to the facade interface by wrapping each caller callback in an
 * executor-bound wrapper and handing that wrapper to the framework, which runs it on the handler
 * held by the shared registry. Availability wrappers are cached per callback in the registry map,
 * so unregistering can find and disable the same wrapper that was registered. openCamera makes a
 * fresh state wrapper on every call. A checked CameraAccessException from the framework is
 * rethrown as CameraAccessError.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public class CameraWrapper implements CameraManagerFacade.Impl {
    public final CameraManager cameraManager;
    /**
     * Declared as Object, but every method casts it to CallbackRegistry, so passing any other type
     * fails with ClassCastException on first use.
     */
    public final Object registry;

    public CameraWrapper(Context context, Object obj) {
        this.cameraManager = (CameraManager) context.getSystemService("camera");
        this.registry = obj;
    }

    @Override
    public void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        CameraManagerFacade.AvailabilityCallbackWrapper wrapper;
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }
        CallbackRegistry callbackRegistry = (CallbackRegistry) this.registry;
        if (availabilityCallback == null) {
            // A null callback reaches the framework as a null wrapper, so null handling is left to
            // the platform.
            wrapper = null;
        } else {
            // The map is a plain HashMap shared by register and unregister, so every access holds
            // its monitor. Lookup and insert happen under one lock, so two threads registering the
            // same callback end up with a single wrapper.
            synchronized (callbackRegistry.callbacks) {
                wrapper = callbackRegistry.callbacks.get(availabilityCallback);
                // A callback registered again keeps its first wrapper and that wrapper's executor;
                // the executor passed this time is not used.
                if (wrapper == null) {
                    wrapper = new CameraManagerFacade.AvailabilityCallbackWrapper(executor, availabilityCallback);
                    callbackRegistry.callbacks.put(availabilityCallback, wrapper);
                }
            }
        }
        // The framework sees the wrapper, not the caller's callback, and runs it on the registry's
        // handler.
        this.cameraManager.registerAvailabilityCallback(wrapper, callbackRegistry.handler);
    }

    @Override
    public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback) {
        CameraManagerFacade.AvailabilityCallbackWrapper wrapper;
        if (availabilityCallback == null) {
            wrapper = null;
        } else {
            CallbackRegistry callbackRegistry = (CallbackRegistry) this.registry;
            synchronized (callbackRegistry.callbacks) {
                wrapper = callbackRegistry.callbacks.remove(availabilityCallback);
            }
        }
        if (wrapper != null) {
            synchronized (wrapper.lock) {
                // Set under the wrapper's own lock after the wrapper is removed from the map.
                // Because it is no longer in the map, a later register of the same callback builds
                // a new wrapper instead of reusing this one.
                wrapper.disabled = true;
            }
        }
        this.cameraManager.unregisterAvailabilityCallback(wrapper);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessError {
        try {
            return this.cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            Set<Integer> set = CameraAccessError.reasons;
            throw new CameraAccessError(e);
        }
    }

    @Override
    public void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessError {
        Objects.requireNonNull(executor);
        Objects.requireNonNull(stateCallback);
        // A new wrapper is made per open call; unlike availability wrappers, these are not tracked
        // in the registry.
        CameraDeviceFacade.StateCallbackWrapper callbackWrapper = new CameraDeviceFacade.StateCallbackWrapper(executor, stateCallback);
        CallbackRegistry callbackRegistry = (CallbackRegistry) this.registry;
        try {
            this.cameraManager.openCamera(cameraId, callbackWrapper, callbackRegistry.handler);
        } catch (CameraAccessException e) {
            Set<Integer> set = CameraAccessError.reasons;
            throw new CameraAccessError(e);
        }
    }

    /**
     * Holds the map from callback to wrapper and the handler on which the framework runs the
     * wrappers.
     */
    public static final class CallbackRegistry {
        public final Map<CameraManager.AvailabilityCallback, CameraManagerFacade.AvailabilityCallbackWrapper> callbacks = new HashMap<>();
        public final Handler handler;

        public CallbackRegistry(Handler handler) {
            this.handler = handler;
        }
    }
}
