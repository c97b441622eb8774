/*
 * Carries the payment details of an order as a Parcelable: a timestamp, an int type, a payway id,
 * a final URL, pay data and extra data. writeToParcel writes the six fields in declaration order
 * of the constructor parameters, and CREATOR reads them back in that same order to rebuild the
 * object. The constructor rejects a null paywayId, payData or extendData, while timestamp and
 * finalUrl may be null.
 */
package store.blindbox.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PayInfo implements Parcelable {

    public static final Parcelable.Creator<PayInfo> CREATOR = new Parcelable.Creator<PayInfo>() {
        @Override
        public final PayInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads string, int, then four strings, in the constructor's parameter order. A parcel
            // whose paywayId, payData or extendData reads back as null makes the constructor's
            // check fail.
            return new PayInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            );
        }

        @Override
        public final PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    private final String extendData;
    private final String finalUrl;
    private final String payData;
    private final int payInfoType;
    private final String paywayId;
    private final String timestamp;

    /**
     * Only paywayId, payData and extendData are checked, so a PayInfo can carry a null timestamp
     * or finalUrl through parcelling.
     */
    public PayInfo(String timestamp, int payInfoType, String paywayId, String finalUrl, String payData,
            String extendData) {
        Intrinsics.checkNotNullParameter(paywayId, "paywayId");
        Intrinsics.checkNotNullParameter(payData, "payData");
        Intrinsics.checkNotNullParameter(extendData, "extendData");

        this.timestamp = timestamp;
        this.payInfoType = payInfoType;
        this.paywayId = paywayId;
        this.finalUrl = finalUrl;
        this.payData = payData;
        this.extendData = extendData;
    }

    public final String getExtendData() {
        return this.extendData;
    }

    public final String getFinalUrl() {
        return this.finalUrl;
    }

    public final String getPayData() {
        return this.payData;
    }

    public final int getPayInfoType() {
        return this.payInfoType;
    }

    public final String getPaywayId() {
        return this.paywayId;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order must match the read order in CREATOR exactly, because Parcel values are read
        // back by position and not by name.
        parcel.writeString(this.timestamp);
        parcel.writeInt(this.payInfoType);
        parcel.writeString(this.paywayId);
        parcel.writeString(this.finalUrl);
        parcel.writeString(this.payData);
        parcel.writeString(this.extendData);
    }
}
