/*
 * Pairs a path string with a nested Data object as a Parcelable. The path is written first and the
 * Data after it, and CREATOR reads them back in that order, delegating to Data's own CREATOR for
 * the second part.
 */
package store.blindbox.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PushData implements Parcelable {

    public static final Parcelable.Creator<PushData> CREATOR = new Parcelable.Creator<PushData>() {
        @Override
        public final PushData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Path must be read before Data because writeToParcel writes it first; Data.CREATOR
            // then consumes the single int that follows.
            return new PushData(
                parcel.readString(),
                store.blindbox.data.Data.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public final PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    private final Data Data;
    private final String Path;

    /**
     * Path is not checked and may be null, but Data must be non-null, because writeToParcel calls
     * Data's method without a guard.
     */
    public PushData(String path, Data data) {
        Intrinsics.checkNotNullParameter(data, "Data");
        this.Path = path;
        this.Data = data;
    }

    public final Data getData() {
        return this.Data;
    }

    public final String getPath() {
        return this.Path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.Path);
        this.Data.writeToParcel(parcel, flags);
    }
}
