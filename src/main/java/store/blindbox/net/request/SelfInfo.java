/*
 * Holds two nullable Boolean flags, one for stock item counts and one for full info. The masked
 * constructor substitutes FALSE for each masked flag.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelfInfo {
    private final Boolean NeedFullInfo;
    private final Boolean NeedItemCountInStock;

    /**
     * Unlike the defaulting constructors, this one keeps a null flag as null.
     */
    public SelfInfo(Boolean NeedItemCountInStock, Boolean NeedFullInfo) {
        this.NeedItemCountInStock = NeedItemCountInStock;
        this.NeedFullInfo = NeedFullInfo;
    }

    public final Boolean getNeedFullInfo() {
        return this.NeedFullInfo;
    }

    public final Boolean getNeedItemCountInStock() {
        return this.NeedItemCountInStock;
    }

    // Default-argument constructor: mask bits 1 and 2 make the flags default to FALSE
    public SelfInfo(Boolean NeedItemCountInStock, Boolean NeedFullInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Boolean.FALSE : NeedItemCountInStock, (mask & 2) != 0 ? Boolean.FALSE : NeedFullInfo);
    }

    public SelfInfo() {
        // Mask 3 sets bits 1 and 2, so both flags become FALSE and the null arguments are ignored.
        this(null, null, 3, null);
    }
}
