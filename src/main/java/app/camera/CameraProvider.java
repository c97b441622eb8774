/*
 * Extends the camera handle contract with a checked exception for initialization failure and an
 * empty nested callback type.
 */
package app.camera;

import core.CameraHandle;

public interface CameraProvider extends CameraHandle
{
    public static final class InitializationException extends Exception
    {
        public InitializationException(final FailureCause cause) {
        }
    }
    
    interface InitCallback
    {
    }
}
