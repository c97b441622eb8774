/*
 * Holds a payload in an untyped data field plus an integer tag index. The constructor chosen
 * decides the payload's type: a result code, a byte array of n flags, or the image itself. Callers
 * must know which constructor built an instance before casting data.
 */
package app.camera;

import core.ImageDetails;
import core.ProxyImage;

public final class TaggedImage {
  public Object data;

  public int tagIndex;

  public TaggedImage() {
    this.data = status.ResultCode.SUCCESS;
  }

  /**
   * Valid only on an instance built by the byte-array constructor; it stores 1 for true and 0 for
   * false at index.
   */
  public void setFlag(final int index, final boolean directory) {
    ((byte[])this.data)[index] = (byte)(directory ? 1 : 0);
  }

  public TaggedImage(final int n) {
    this.data = new byte[n];
    this.tagIndex = 0;
  }

  /**
   * Looks up the tag named s in the image's tag map; e.g. with tags {"a": 7}, s = "a" gives
   * tagIndex 7. Missing image info and a missing tag each throw IllegalArgumentException with its
   * own message.
   */
  public TaggedImage(final ProxyImage imageProxy, final String s) {
    final ImageDetails imageInfo = imageProxy.getImageInfo();
    if (imageInfo != null) {
      final Integer value = imageInfo.getTagMap().tags.get(s);
      if (value != null) {
        this.tagIndex = value;
        this.data = imageProxy;
        return;
      }
      throw new IllegalArgumentException("ImageProxy has no associated tag");
    }
    throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
  }
}
