/*
 * Static readers for output settings held in an OutputConfig, each returning one typed option.
 * Most take a fallback that is returned when the option is absent. getRotation takes none, so
 * hasRotation tells whether there is a rotation to read.
 */
package app.camera;

import android.util.Size;

import java.util.List;

public final class CaptureConfigHelper
{
    /**
     * Falls back to the given size when the option is absent.
     */
    public static Size getDefaultResolution(final OutputConfig config, final Size size) {
        return config.retrieveOptionOrDefault(OutputConfig.DEFAULT_RESOLUTION, size);
    }
    
    public static Size getMaxResolution(final OutputConfig config, final Size size) {
        return config.retrieveOptionOrDefault(OutputConfig.MAX_RESOLUTION, size);
    }
    
    public static List getSupportedSizes(final OutputConfig config, final List list) {
        return config.retrieveOptionOrDefault(OutputConfig.SUPPORTED_SIZES, list);
    }
    
    public static int getRotation(final OutputConfig config) {
        return config.retrieveOption(OutputConfig.ROTATION).intValue();
    }
    
    public static Size getTargetResolution(final OutputConfig config, final Size size) {
        return config.retrieveOptionOrDefault(OutputConfig.TARGET_RESOLUTION, size);
    }
    
    /**
     * The int fallback is boxed for the lookup and the result unboxed again; e.g. a missing target
     * rotation with fallback 0 yields 0.
     */
    public static int getTargetRotation(final OutputConfig config, final int rotation) {
        return config.retrieveOptionOrDefault(OutputConfig.TARGET_ROTATION, rotation).intValue();
    }
    
    public static boolean hasRotation(final OutputConfig config) {
        return config.containsOption(OutputConfig.ROTATION);
    }
}
