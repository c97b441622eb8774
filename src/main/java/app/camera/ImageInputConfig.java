/*
 * Option-reading contract for configs that carry an input image format under the key
 * camerax.core.imageInput.inputFormat.
 */
package app.camera;

public interface ImageInputConfig extends ReadableOptions
{
    public static final OptionConfig.Option<Integer> INPUT_FORMAT = createInputFormat();
    
    /**
     * Builds the option typed as int with a null third argument; the constant above holds the
     * single instance.
     */
    static OptionConfig.Option<Integer> createInputFormat() {
        return new ConfigOption<>("camerax.core.imageInput.inputFormat", int.class, null);
    }
    
    int getInputFormat();
}
