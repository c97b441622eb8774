/*
 * Contract for an image source that exposes a Surface and hands out frames as ProxyImage objects.
 * A listener can be set to run on a caller-chosen executor when a frame becomes available.
 */
package app.camera;

import android.view.Surface;

import java.util.concurrent.Executor;

import core.ProxyImage;

public interface CameraSurface
{
    ProxyImage acquireImage();
    
    ProxyImage acquireLatestImage();
    
    void close();
    
    void flush();
    
    int getFormat();
    
    Surface getSurface();
    
    void setOnImageAvailableListener(final OnImageAvailableListener listener, final Executor executor);
    
    public interface OnImageAvailableListener
    {
        void onImageAvailable(final CameraSurface surface);
    }
}
