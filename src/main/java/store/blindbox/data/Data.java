/*
 * Wraps one int position as a Parcelable so it can be passed between Android components; CREATOR
 * rebuilds it by reading back the single int that writeToParcel writes.
 */
package store.blindbox.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Data implements Parcelable {

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public final Data createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads exactly one int, matching the one writeInt in writeToParcel; Parcel reads are
            // positional, so adding a field here means adding the matching write in the same
            // place.
            return new Data(parcel.readInt());
        }

        @Override
        public final Data[] newArray(int size) {
            return new Data[size];
        }
    };

    private final int position;

    public Data(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.position);
    }
}
