/*
 * Parcelable wrapper around one goods record id. writeToParcel writes it as a single string, and
 * Creator.createFromParcel reads it back into a new instance. Neither the constructor nor the
 * parcel path checks for null, and Parcel carries a null string through as null, so the id may be
 * null at every step.
 */
package store.blindbox.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RefundGoods implements Parcelable {
    /**
     * The Parcelable mechanism finds this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<RefundGoods> CREATOR = new RefundGoods.Creator();
    private final String GoodsRecordId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.GoodsRecordId);
    }

    public RefundGoods(String GoodsRecordId) {
        this.GoodsRecordId = GoodsRecordId;
    }

    public final String getGoodsRecordId() {
        return this.GoodsRecordId;
    }

    public static final class Creator implements android.os.Parcelable.Creator<RefundGoods> {
        @Override
        public final RefundGoods createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RefundGoods(parcel.readString());
        }

        @Override
        public final RefundGoods[] newArray(int size) {
            return new RefundGoods[size];
        }
    }
}
