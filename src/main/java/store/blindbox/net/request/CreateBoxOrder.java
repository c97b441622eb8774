/*
 * Immutable, parcelable request holding a machine id, a machine modify id and a payway id.
 * writeToParcel writes the three strings in that order, and Creator.createFromParcel reads them
 * back in the same order. The two methods must therefore change together, or fields would be read
 * into the wrong slots. CREATOR is the static field that the Parcelable mechanism looks up by name
 * to rebuild instances.
 */
package store.blindbox.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CreateBoxOrder implements Parcelable {
    public static final Parcelable.Creator<CreateBoxOrder> CREATOR = new CreateBoxOrder.Creator();
    private final String BlindboxMachineId;
    private final String BlindboxMachineModifyId;
    private final String PaywayId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.BlindboxMachineId);
        out.writeString(this.BlindboxMachineModifyId);
        out.writeString(this.PaywayId);
    }

    /**
     * Only BlindboxMachineId may be null; a null modify id or payway id throws before any field is
     * set.
     */
    public CreateBoxOrder(String BlindboxMachineId, String BlindboxMachineModifyId, String PaywayId) {
        Intrinsics.checkNotNullParameter(BlindboxMachineModifyId, "BlindboxMachineModifyId");
        Intrinsics.checkNotNullParameter(PaywayId, "PaywayId");
        this.BlindboxMachineId = BlindboxMachineId;
        this.BlindboxMachineModifyId = BlindboxMachineModifyId;
        this.PaywayId = PaywayId;
    }

    public final String getBlindboxMachineId() {
        return this.BlindboxMachineId;
    }

    public final String getBlindboxMachineModifyId() {
        return this.BlindboxMachineModifyId;
    }

    public final String getPaywayId() {
        return this.PaywayId;
    }

    public static final class Creator implements android.os.Parcelable.Creator<CreateBoxOrder> {
        @Override
        public final CreateBoxOrder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The three reads run in write order, and Parcel hands back a null string as null. A
            // null modify id or payway id therefore makes the constructor throw here.
            String machineId = parcel.readString();
            String modifyId = parcel.readString();
            return new CreateBoxOrder(machineId, modifyId, parcel.readString());
        }

        @Override
        public final CreateBoxOrder[] newArray(int size) {
            return new CreateBoxOrder[size];
        }
    }
}
