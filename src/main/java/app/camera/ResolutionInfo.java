/*
 * Abstract holder for three sizes: the chosen resolution, the maximum resolution and the crop
 * size.
 */
package app.camera;

import android.util.Size;

public abstract class ResolutionInfo
{
    public abstract Size getCropSize();
    
    public abstract Size getMaxResolution();
    
    public abstract Size getResolution();
}
