/*
 * Reads the input image format option from an ImageInputConfig and unboxes it to a plain int.
 */
package app.camera;

public final class ImageInfoHelper
{
    public static int getInputFormat(final ImageInputConfig imageInputConfig) {
        return imageInputConfig.retrieveOption(ImageInputConfig.INPUT_FORMAT).intValue();
    }
}
