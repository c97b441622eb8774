/*
 * Wraps a list of integers in a final field; the constructor throws NullPointerException for a
 * null list before storing it.
 */
package store.blindbox.net.response;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BoxSet {
  private final List<Integer> BoxSet;

  public BoxSet(List<Integer> BoxSet) {
    Intrinsics.checkNotNullParameter(BoxSet, "BoxSet");
    this.BoxSet = BoxSet;
  }

  public final List<Integer> getBoxSet() {
    return this.BoxSet;
  }
}
