/*
 * Marker type for camera configurations that adds nothing to the option-reading contract of
 * ReadableOptions.
 */
package app.camera;

public interface CameraConfig extends ReadableOptions
{
}
