/*
 * Describes a surface by its use case and image format, each from a small fixed set.
 */
package app.camera;

public abstract class SurfaceConfig
{
    public abstract UseCaseType getUseCaseType();
    
    public abstract ImageFormat getImageFormat();
    
    public enum UseCaseType
    {
        ANALYSIS(0), 
        PREVIEW(1), 
        RECORD(2), 
        MAXIMUM(3), 
        NOT_SUPPORT(4);
        
        /**
         * Numeric code per use case, following declaration order from 0 for ANALYSIS to 4 for
         * NOT_SUPPORT.
         */
        public final int value;
        
        UseCaseType(final int value) {
            this.value = value;
        }
    }
    
    public enum ImageFormat
    {
        PRIV, 
        YUV, 
        JPEG, 
        RAW;
    }
}
