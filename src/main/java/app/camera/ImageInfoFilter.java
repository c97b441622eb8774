/*
 * Single-method predicate over image details, so a lambda can supply it.
 */
package app.camera;

import core.ImageDetails;

public interface ImageInfoFilter {
  boolean test(final ImageDetails info);
}
