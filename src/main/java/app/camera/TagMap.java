/*
 * Wraps a string-to-integer tag map with lookup by key; EMPTY wraps an empty ArrayMap that all its
 * users share.
 */
package app.camera;

import android.util.ArrayMap;

import java.util.Map;

public class TagMap
{
    public static final TagMap EMPTY;
    public final Map<String, Integer> tags;
    
    static {
        EMPTY = new TagMap(new ArrayMap<>());
    }
    
    public TagMap(final Map<String, Integer> tags) {
        this.tags = tags;
    }
    
    /**
     * Returns null when the key is absent, so callers must check before unboxing.
     */
    public Integer getTag(final String key) {
        return tags.get(key);
    }
}
